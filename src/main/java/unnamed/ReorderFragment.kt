/*
 * Lists the app's pages, taken from the application's manifest data, in a vertical RecyclerView
 * whose adapter marks the row at its selected position. The fragment keeps the list it creates so
 * that listAdapter and ReorderScrollRunnable can reach it later, which needs onCreateView to have
 * run first. A row tap goes through ActionHandler with the adapter, and the fragment's listener
 * opens a page by its pageIdentifierBecon.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home

/** The app's pages in a list where a first tap selects a page and a second tap opens it. */
class ReorderFragment : Fragment() {
    var recyclerView: RecyclerView? = null
    var itemClickListener: HomeItemClickListener? = HomeItemClickListener { requireContext().openPage(it.pageIdentifierBecon) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        RecyclerView(inflater.context).also { list ->
            list.layoutManager = LinearLayoutManager(inflater.context)
            // The application must implement AppCallbacks or this cast throws; a null pages list
            // gives an empty list.
            list.adapter = ReorderAdapter(
                (requireActivity().application as AppCallbacks).provideManifestData().pages.orEmpty(),
                itemClickListener, this,
            )
            recyclerView = list
        }

    fun listAdapter(): RecyclerView.Adapter<*> = recyclerView!!.adapter!!
}

class ReorderAdapter(pages: List<Home?>, override val itemClickListener: HomeItemClickListener?, val host: Any?) :
    PagesAdapter(pages) {
    var selectedPosition = RecyclerView.NO_POSITION
    var previousPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ReorderViewHolder(parent, this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Both positions start as NO_POSITION (-1), which no row matches, so no row shows as
        // selected until selectedPosition is set.
        holder.itemView.isSelected = position == selectedPosition
    }
}

class ReorderViewHolder(parent: ViewGroup, adapter: ReorderAdapter) : PageRowHolder(parent) {
    init {
        itemView.setOnClickListener { ActionHandler(23, this, adapter)(it) }
    }
}

/** Scrolls the list to the newly selected row: the smaller position when the selection moved up (flag 0). */
class ReorderScrollRunnable(
    private val fragment: ReorderFragment,
    private val larger: Int,
    private val smaller: Int,
    private val direction: Int,
) : Runnable {
    override fun run() {
        // With larger 7 and smaller 2, direction 0 scrolls to row 2 and any other value to row 7.
        fragment.recyclerView?.scrollToPosition(if (direction == 0) smaller else larger)
    }
}
