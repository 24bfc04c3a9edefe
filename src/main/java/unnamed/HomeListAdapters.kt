/*
 * Lists the app's pages in several adapters that share one row style. PagesAdapter holds the pages
 * and sets each row's text to its pageIdentifierBecon. Each subclass only picks its holder, and
 * each holder hands clicks to ActionHandler with its own kind number and with itself and its
 * adapter. ItemListAdapter switches to DispatchLambda when it has a clickCallback, FeedAdapter
 * gives its first row a header holder, and HomeGridAdapter takes a nullable list of its own.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home

/** A tap on a page in one of the app's page lists. */
fun interface HomeItemClickListener {
    fun onItemClick(home: Home)
}

/** The app's pages in a list, each row showing its page; a tap goes to [itemClickListener]. */
abstract class PagesAdapter(val pages: List<Home?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract val itemClickListener: HomeItemClickListener?

    fun getItem(position: Int): Any? = pages[position]

    override fun getItemCount() = pages.size

    /**
     * A null page gives null text, so its row shows empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = pages[position]?.pageIdentifierBecon
    }
}

/** A page's row. */
open class PageRowHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context))

class ItemsAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener?) : PagesAdapter(pages) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemClickViewHolder(parent, this)
}

class ItemClickViewHolder(parent: ViewGroup, adapter: ItemsAdapter) : PageRowHolder(parent) {
    init {
        // Most holders here pass themselves before the adapter; kinds 17 and 26 pass the adapter
        // first.
        itemView.setOnClickListener { ActionHandler(15, this, adapter)(it) }
    }
}

class GridAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener?) : PagesAdapter(pages) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GridItemViewHolder(parent, this)
}

class GridItemViewHolder(parent: ViewGroup, adapter: GridAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(16, this, adapter)(it) }
    }
}

/** The pages as a list; given a [clickCallback], a tap hands it the list, its view and the row (DispatchLambda id 14). */
class ItemListAdapter(
    pages: List<Home?>,
    override val itemClickListener: HomeItemClickListener?,
    val clickCallback: ItemClickCallback? = null
) : PagesAdapter(pages) {
    /**
     * Null until the adapter is attached to a list; it then holds that list.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Returns the same list object that the adapter shows.
     */
    val listData get() = pages

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(parent, this)
}

class ItemViewHolder(parent: ViewGroup, adapter: ItemListAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener {
            // The callback is checked on each click; without one, the click goes to ActionHandler
            // kind 17 instead.
            if (adapter.clickCallback != null) DispatchLambda(14, adapter, this)(it) else ActionHandler(17, adapter, this)(it)
        }
    }
}

class SheetAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener) : PagesAdapter(pages) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SheetViewHolder(parent, this)
}

class SheetViewHolder(parent: ViewGroup, adapter: SheetAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(19, this, adapter)(it) }
    }
}

/** The feed: its first row is the header. */
class FeedAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener) : PagesAdapter(pages) {
    /**
     * Three pages give view types 0, 1, 1; the header row still shows the first page's text
     * through the base binding.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 0) FeedHeaderViewHolder(parent, this) else FeedViewHolder(parent, this)
}

class FeedViewHolder(parent: ViewGroup, adapter: FeedAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(21, this, adapter)(it) }
    }
}

class FeedHeaderViewHolder(parent: ViewGroup, adapter: FeedAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(22, this, adapter)(it) }
    }
}

class ClickableAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener?) : PagesAdapter(pages) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ClickableViewHolder(parent, this)
}

class ClickableViewHolder(parent: ViewGroup, adapter: ClickableAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(24, this, adapter)(it) }
    }
}

/** The home grid: its pages and the listener told of a tap. */
class HomeGridAdapter(val pages: List<Home?>?, val itemClickListener: Any?) : RecyclerView.Adapter<HomeGridViewHolder>() {
    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = pages?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HomeGridViewHolder(parent, this)

    override fun onBindViewHolder(holder: HomeGridViewHolder, position: Int) {
        (holder.itemView as TextView).text = pages?.get(position)?.pageIdentifierBecon
    }
}

class HomeGridViewHolder(parent: ViewGroup, adapter: HomeGridAdapter) : PageRowHolder(parent) {
    init {
        // The adapter is passed before the holder, as in ItemViewHolder's fallback.
        itemView.setOnClickListener { ActionHandler(26, adapter, this)(it) }
    }
}
