/*
 * Shows a Flickr user's photosets in a two-column grid, with a second grid beneath it for a set's
 * photos. When the view is created, the fragment asks Flickr's REST API for the photosets through
 * the view model's Retrofit instance. PhotoSetCallback parses the JSON reply into PhotoItems and
 * posts them to a LiveData, which the first grid observes. On either outcome the callback posts
 * false to loadingState. Taps on a set go to DispatchLambda, and PhotoAdapter shows whatever
 * photos updateData gives it.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.GridViewPhotoAdapterModel
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.PhotoItem
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.PhotoPageData
import com.kotlin.mNative.util.networks.NetworkApiCallInterface
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The Flickr page: the photosets of its Flickr user (flickrUserId), and the photos of the set the user opens. */
class PhotoStreamFragment : PageFragment() {
    /** The page's photosets, as Flickr lists them. */
    var photoSets: List<PhotoItem>? = null
    /**
     * Created once with the fragment, so the photo grid keeps its items when the view is rebuilt.
     */
    private val photoAdapter = PhotoAdapter()

    /**
     * ViewModelProvider returns the same PhotoViewModel for this fragment on every call, so both
     * calls below share one Retrofit instance.
     */
    fun getPhotoViewModel() = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[PhotoViewModel::class.java]

    fun getPageData() = PhotoPageData(manifestData.languageSetting)

    fun getPhotoAdapter() = photoAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val sets = MutableLiveData<GridViewPhotoAdapterModel>()
        // The user id is read from the arguments under flickrUserId; if it is missing, string
        // concatenation puts the text null into the query. The reply fills a fresh list and uses
        // an empty fallback title.
        getPhotoViewModel().retrofit.create(NetworkApiCallInterface::class.java).makeHttpGetRequest(
            "https://api.flickr.com/services/rest/?format=json&method=flickr.photosets.getList&user_id=" + arguments?.getString("flickrUserId") +
                "&api_key=YOUR_FLICKR_API_KEY&nojsoncallback=1"
        ).enqueue(PhotoSetCallback(getPhotoViewModel(), "", sets, ArrayList(), 1))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, 2)
                // The observer is tied to the view's lifecycle. Each posted model is kept in
                // photoSets and replaces the grid's adapter with a new PhotoGridHolder.
                sets.observe(viewLifecycleOwner) {
                    photoSets = it.items
                    adapter = PhotoGridHolder(photoSets, PhotoClickListener(this@PhotoStreamFragment))
                }
            })
            addView(RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = photoAdapter
            })
        }
    }
}

class PhotoViewModel(app: Application) : AndroidViewModel(app) {
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Built by outsideApiRetrofit from the Flickr base URL, the setting key flickr_url and a
     * string resource.
     */
    val retrofit = outsideApiRetrofit(app, "https://api.flickr.com/", "flickr_url", R.string.flickr_url)
}

class PhotoClickListener(val fragment: PhotoStreamFragment)

class PhotoGridViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

/** The photosets: a tap loads the set's photos. */
class PhotoGridHolder(val photos: List<PhotoItem>?, val photoClickListener: PhotoClickListener?) : RecyclerView.Adapter<PhotoGridViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoGridViewHolder(TextView(parent.context))

    /**
     * A null list counts as zero rows, and getOrNull leaves a label empty instead of throwing.
     */
    override fun getItemCount() = photos?.size ?: 0

    override fun onBindViewHolder(holder: PhotoGridViewHolder, position: Int) {
        holder.label.text = photos?.getOrNull(position)?.textOnImage
        // The tap passes case 16, this adapter and the row's holder to DispatchLambda.
        holder.label.setOnClickListener { DispatchLambda(16, this, holder)(it) }
    }
}

/** The photos of the open set, under the set's name. */
class PhotoAdapter : RecyclerView.Adapter<PhotoGridViewHolder>() {
    var albumName = ""
    var layoutType = ""
    var columns = 1
    private var items: List<PhotoItem> = emptyList()

    /**
     * Replaces the photos and layout settings without notifying the RecyclerView, so the grid
     * redraws only after a notify call.
     */
    fun updateData(layoutType: String, columns: Int, items: List<PhotoItem>) {
        this.layoutType = layoutType
        this.columns = columns
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoGridViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PhotoGridViewHolder, position: Int) {
        holder.label.text = items[position].textOnImage
    }
}

/** Reads a photoset's photos (or a user's photosets) from Flickr's reply; a photo without a title takes [languageKey]. */
class PhotoSetCallback(
    private val viewModel: PhotoViewModel,
    private val languageKey: String,
    private val liveData: MutableLiveData<GridViewPhotoAdapterModel>,
    private val photoList: ArrayList<Any>,
    private val kind: Int
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val reply = response.body()?.string()?.let { JSONObject(it) }
        // A set's photos arrive under photoset.photo and a user's sets under photosets.photoset;
        // the first one found is used. If neither is present, or the body is empty, the loop runs
        // zero times and an empty model is posted.
        val photos = reply?.optJSONObject("photoset")?.optJSONArray("photo") ?: reply?.optJSONObject("photosets")?.optJSONArray("photoset")
        for (index in 0 until (photos?.length() ?: 0)) {
            val photo = photos!!.getJSONObject(index)
            // In set listings, title is an object holding _content; in a set's photos it is a
            // plain string. optString returns an empty string for a missing key, so such an item
            // takes languageKey.
            val title = photo.optJSONObject("title")?.optString("_content") ?: photo.optString("title")
            photoList.add(PhotoItem(photo.optString("id"), title.ifEmpty { languageKey }, photo.optString("url_m")))
        }
        // photoList holds Any, so only its PhotoItems are posted, in the order they were added.
        liveData.postValue(GridViewPhotoAdapterModel(photoList.filterIsInstance<PhotoItem>()))
        viewModel.loadingState.postValue(false)
    }

    /**
     * Nothing is posted to liveData here, so the grid keeps its previous adapter or stays empty.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        viewModel.loadingState.postValue(false)
    }
}

/** [ObserverAdapter] under the name the photo page uses. */
typealias FunctionObserver = ObserverAdapter
