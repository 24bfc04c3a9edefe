package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivenia.core.bindingadapter.CoreBindingAdapter
import com.kotlin.mNative.activity.home.fragments.pages.db.model.DBResponseDataObject

/**
 * How the DB detail page opens: whether a tapped record shows its fields, the records' images, and the
 * records ([list]) with the one it opens at ([index]).
 */
class DetailPageData(val detailEnabled: Boolean? = null, val images: List<String>? = null,
    val list: List<Map<String, String>>? = null, val index: Int = 0)

/** A record's fields in their order, as the details rows show them. */
fun fieldsOf(record: Any?) = (record as? Map<*, *>)?.entries?.associateTo(LinkedHashMap()) { "${it.key}" to "${it.value}" }

interface RecyclerViewItemClickListener {
    fun onRecyclerViewItemClick(view: View, position: Int)
}

class RecyclerItemClickListener(val listener: RecyclerViewItemClickListener)

/** The DB records as pages, each its image over its fields in the personal-values rows; a page's tap goes to [clickListener] (DispatchLambda id 4). */
class DetailPagesAdapter(val clickListener: RecyclerItemClickListener?) : RecyclerView.Adapter<DetailPageViewHolder>() {
    var items: List<Any?> = emptyList()
    var dbPageRes: DBResponseDataObject? = null
    var detailEnabled = false
    var images: List<String>? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DetailPageViewHolder(parent).apply {
        itemView.setOnClickListener { DispatchLambda(4, this@DetailPagesAdapter, this)(it) }
    }

    override fun onBindViewHolder(holder: DetailPageViewHolder, position: Int) {
        CoreBindingAdapter.setImageFromUrlOrDrawable(holder.image, images?.getOrNull(position))
        holder.fields.adapter = DbDetailsAdapter(fieldsOf(items[position]), dbPageRes, false, null, 1)
    }
}

/** A page fills the pager: the record's image above a list of its fields. */
class DetailPageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
    val image = ImageView(parent.context)
    val fields = RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(parent.context) }

    init {
        (itemView as LinearLayout).apply { orientation = LinearLayout.VERTICAL; addView(image); addView(fields) }
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

class DetailPageBinding(val viewPager: ViewPager2, val detailList: RecyclerView)

/**
 * The DB detail page: the records ([detailsPage]) in a pager, opened at the chosen one (DispatchLambda id 6)
 * once the page's response is loaded; with details enabled, a tapped record's fields show below it. The
 * records, the response (its styleAndNavigation) and how it opens come from the page's entry (its JSON).
 */
class DetailPageFragment : Fragment(), RecyclerViewItemClickListener {
    var detailEnabled = false
    val pageResponse = MutableLiveData<DBResponseDataObject?>()
    val detailAdapter = lazy { DetailPagesAdapter(RecyclerItemClickListener(this)) }
    var binding: DetailPageBinding? = null
    val detailsPage = MutableLiveData<Pair<List<Any?>, Int>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val pager = ViewPager2(context).apply {
            adapter = detailAdapter.value
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val details = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        binding = DetailPageBinding(pager, details)
        val json = arguments?.getString(FormBuilderFragment.PAGE_JSON)
        val pageData = fromJson(DetailPageData::class.java, json) ?: DetailPageData()
        detailsPage.observe(viewLifecycleOwner, FunctionObserver(6, DispatchLambda(6, this, pageData)))
        pageResponse.value = fromJson(DBResponseDataObject::class.java, json)
        detailsPage.value = pageData.list.orEmpty() to pageData.index
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager)
            addView(details)
        }
    }

    override fun onRecyclerViewItemClick(view: View, position: Int) {
        val fields = fieldsOf(detailAdapter.value.items.getOrNull(position)) ?: return
        if (detailEnabled) {
            binding?.detailList?.adapter = DbDetailsAdapter(fields, pageResponse.value, false, null, 0)
        }
    }
}
