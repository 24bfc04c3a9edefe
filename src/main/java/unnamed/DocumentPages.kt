package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentDriveItem
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentExtention
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentPageResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/** The document page: the drive accounts of the page's response; a tap on one opens its documents. */
class DocumentDetailFragmentStateHolder : PageFragment() {
    var extention: DocumentExtention? = null
    override var styleAndNavigation: Parcelable? = null
    var documentItems = ArrayList<DocumentDriveItem>()
    val documentAdapter = lazy { DocumentItemsAdapter(DocumentClickListener(this)) }

    /** The page's response: the page's own JSON in the manifest. */
    val pageResponse = MutableLiveData<DocumentPageResponse?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        documentList(this, documentAdapter.value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageResponse.observe(viewLifecycleOwner) { DispatchLambda(10, this, pageIdentifier ?: "")(it) }
        pageResponse.value = arguments?.getString(FormBuilderFragment.PAGE_JSON).fromJson<DocumentPageResponse>()
    }

    /** The page is gone from the app: says so in place of its content. */
    fun handleError404Page(pageId: String, showBack: Boolean, showHome: Boolean) {
        showMessage(manifestData.getStringOrDefault("page_not_found", "Page not found") + if (pageId.isEmpty()) "" else ": $pageId")
    }
}

/**
 * A drive account's documents: for a Google Drive, the Drive files its owner owns, read with the account's refresh token
 * (Google's API at `google_api_url`); for a OneDrive (clickType "oneDrive"), the files at its drive's root, read with
 * the account's token (OneDrive's API at `onedrive_api_url`).
 */
class DocumentDetailFragment : PageFragment() {
    var documents: MutableList<DocumentDriveItem>? = null
    var binding: DocumentDetailBinding? = null
    private val adapter = DocumentItemsAdapter(null)

    /** The account's documents, as the drive answers. */
    val documentsResult = MutableLiveData<MutableList<DocumentDriveItem>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentLayout = documentList(this, adapter).apply { visibility = View.GONE }
        binding = DocumentDetailBinding(FrameLayout(requireContext()).apply { addView(contentLayout) }, contentLayout)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        documentsResult.observe(viewLifecycleOwner) { DispatchLambda(11, this, adapter)(it) }
        val args = requireArguments()
        val context = requireContext()
        Observable.fromCallable {
            val files = if (args.getString("clickType") == "oneDrive") {
                oneDriveApi(context).rootChildren("Bearer " + args.getString("refreshToken")).execute().body()?.getAsJsonArray("value")
            } else {
                val drive = googleApi(context)
                val token = drive.pageToken(args).execute().body()
                drive.files("Bearer " + token?.access_token, "'${args.getString("ownerEmailId")}' in owners").execute().body()?.getAsJsonArray("files")
            }
            files?.map { file -> DocumentDriveItem().apply { name = file.asJsonObject["name"]?.asString; type = args.getString("clickType") } }.orEmpty().toMutableList()
        }.subscribeOn(Schedulers.io()).subscribe({ documentsResult.postValue(it) }, { DebugLogger.logError(this, it.message, it) })
    }
}

class DocumentDetailBinding(val root: View, val contentLayout: View)

private fun documentList(fragment: PageFragment, adapter: DocumentItemsAdapter) = RecyclerView(fragment.requireContext()).apply {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
}

/** Opens an account's documents from the document page. */
class DocumentClickListener(val fragment: DocumentDetailFragmentStateHolder)

class DocumentItemsAdapter(private val itemClickListener: DocumentClickListener?) : RecyclerView.Adapter<DocumentListHolder>() {
    var styleAndNavigation: Parcelable? = null
    private var items: List<DocumentDriveItem> = emptyList()

    fun updateItems(items: MutableList<DocumentDriveItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DocumentListHolder(TextView(parent.context), itemClickListener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DocumentListHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = item.name
        holder.itemView.setOnClickListener { DispatchLambda(9, holder, item)(it) }
    }
}

class DocumentListHolder(view: View, val itemClickListener: DocumentClickListener?) : RecyclerView.ViewHolder(view)
