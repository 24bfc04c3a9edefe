package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A paged list adapter; [kind] picks nothing here. */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: ItemDiffCallback, kind: Int) :
    androidx.paging.PagedListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>)

/** Tells list items apart by equality; [kind] picks nothing here. */
class ItemDiffCallback(kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}

/** Inflates a layout under [parent], unattached, and binds it. */
fun inflateDataBinding(parent: ViewGroup, layoutId: Int): ViewDataBinding =
    DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)

@Suppress("UNCHECKED_CAST")
infix fun <T : ViewDataBinding> ViewGroup.inflateBinding(layoutId: Int): T = inflateDataBinding(this, layoutId) as T

object BindingInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int) = inflateDataBinding(parent, layoutId)

    /** Lays the layout out again after its views changed. */
    @JvmStatic
    fun refreshLayout(layout: android.widget.RelativeLayout) {
        layout.requestLayout()
        layout.invalidate()
    }
}

/** A Google Classroom colour or text as the bindings take it: none is empty. */
fun String?.gcstring() = this ?: ""

/** What a course row's taps ask for: open the course, or unenrol from it. */
interface CourseClickListener {
    /** The course list the taps come from. */
    val fragment: CourseListFragment

    fun onClick(id: String?)
    fun onUnenrolClick(id: String?, name: String, binding: GcCourseItemLayoutBinding)
}

class CourseViewHolder(val adapter: CourseListAdapter, val binding: GcCourseItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A paged list that holds these items, loaded at once. */
fun <T> pagedListOf(items: List<T>): PagedList<T> {
    val source = object : PagedSource() {
        override fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit) = onPage(items, null)
    }
    @Suppress("UNCHECKED_CAST")
    return PagedList.Builder(source, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build() as PagedList<T>
}
