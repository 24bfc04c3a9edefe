/*
 * Drives the app's page navigation lists. HomeAdapter is the bottom bar: setPages replaces its
 * list, selectedPosition marks one row, and row clicks go to ActionHandler kind 14.
 * PageStateCallback sets that selection once a page reports that it opened. SlideMenuAdapter opens
 * a page from its row, MapUtil shows or hides the slide_menu view, and PagesUtil filters the
 * "more" page out of the slide menu.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.Home
import com.kotlin.mNative.activity.launcher.LauncherActivity

/** The bottom bar: the app's pages, the selected one marked; a tap opens the page, "home" or "more". */
class HomeAdapter(val navigationHandler: Any?) : RecyclerView.Adapter<HomeViewHolder>() {
    var items: List<Home?>? = null
        private set
    /**
     * NO_POSITION marks no row, so every row binds unselected.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    fun setPages(pages: List<Home?>?) {
        items = pages
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HomeViewHolder(parent, this)

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        (holder.itemView as TextView).text = items?.get(position)?.pageIdentifierBecon
        // Only the row at selectedPosition is marked selected; every other row is cleared when it
        // is rebound.
        holder.itemView.isSelected = position == selectedPosition
    }
}

class HomeViewHolder(parent: ViewGroup, adapter: HomeAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(14, this, adapter)(it) }
    }
}

class HomeNavigationController(val activity: LauncherActivity)

/** The slide menu's pages. */
class SlideMenuAdapter : RecyclerView.Adapter<PageRowHolder>() {
    private var pages: List<Home> = emptyList()

    fun setItems(items: List<Home>) {
        pages = items
        notifyDataSetChanged()
    }

    fun pageAt(position: Int) = pages[position]

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageRowHolder(parent).apply {
        // The position is read when the row is tapped, so it follows the row after the list
        // changes.
        itemView.setOnClickListener { it.context.openPage(pages[bindingAdapterPosition].pageIdentifierBecon) }
    }

    override fun onBindViewHolder(holder: PageRowHolder, position: Int) {
        (holder.itemView as TextView).text = pages[position].pageIdentifierBecon
    }
}

object MapUtil {
    /**
     * The !! throws when the activity has no slide_menu view.
     */
    private fun slideMenu(activity: LauncherActivity) = activity.findViewById<View>(R.id.slide_menu)!!

    @JvmStatic
    fun isSlideMenuOpen(activity: LauncherActivity) = slideMenu(activity).visibility == View.VISIBLE

    @JvmStatic
    fun openSlideMenu(activity: LauncherActivity) {
        slideMenu(activity).visibility = View.VISIBLE
    }

    @JvmStatic
    fun closeSlideMenu(activity: LauncherActivity) {
        slideMenu(activity).visibility = View.GONE
    }

    /** True for a class that Kotlin compiled (it carries Kotlin's metadata). */
    @JvmStatic
    fun isKotlinClass(type: Class<*>) = type.isAnnotationPresent(Metadata::class.java)
}

object PagesUtil {
    /** The pages that the slide menu lists: all but the "more" page itself. */
    @JvmStatic
    fun pagesFilter(activity: LauncherActivity): (Home) -> Boolean = { it.pageIdentifierBecon != "more" }
}

/** Kind 2: once the page opened, its bottom bar entry is the selected one. */
class PageStateCallback(private val kind: Int, private val activity: LauncherActivity, private val home: Home) : (Any?) -> Unit {
    override fun invoke(opened: Any?) {
        // Only a Boolean true selects; null, false or any other value leaves the bar unchanged.
        if (opened == true) activity.bottomAdapter?.apply {
            // indexOf compares by equals; a missing page gives -1, the same value as NO_POSITION,
            // so no row is marked.
            selectedPosition = items?.indexOf(home) ?: RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }
    }
}
