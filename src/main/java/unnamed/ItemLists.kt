/*
 * Shows two lists built from page data and handles taps on them. ItemListPage lists the manifest's
 * pages and is its own adapter's ItemClickCallback, so a tap opens that page. CheckListPage shows
 * its "items" as check boxes through ItemCheckAdapter, which records checked positions in
 * checkedItems, and rewrites the text under the list in onCheckChanged.
 */
package unnamed

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home

interface ItemClickCallback {
    fun onItemClick(recyclerView: RecyclerView, listData: List<Home?>, position: Int)
}

class ItemCheckViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

/** A check list: [checkedItems] holds the checked rows; each tap tells [checkListener]. */
class ItemCheckAdapter(private val items: List<String>, val checkListener: CheckChangeListener?) : RecyclerView.Adapter<ItemCheckViewHolder>() {
    /**
     * Keyed by row position; a position with no entry counts as unchecked.
     */
    val checkedItems: SparseArray<Boolean>? = SparseArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemCheckViewHolder(CheckBox(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemCheckViewHolder, position: Int) {
        holder.checkBox.text = items[position]
        // Set on every bind because a recycled check box still shows the state of its previous
        // row; an absent or null entry leaves it unchecked.
        holder.checkBox.isChecked = checkedItems?.get(position, null) == true
        holder.checkBox.setOnClickListener { DispatchLambda(15, this, holder)(it) }
    }
}

/** The page list: the app's pages; a tap opens the page tapped. */
class ItemListPage : PageFragment(), ItemClickCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        recyclerOf(this, ItemListAdapter(manifestData.pages.orEmpty(), null, this))

    /**
     * getOrNull turns an out-of-range position or a null page into a null identifier, which
     * openPage receives instead of the call throwing.
     */
    override fun onItemClick(recyclerView: RecyclerView, listData: List<Home?>, position: Int) =
        recyclerView.context.openPage(listData.getOrNull(position)?.pageIdentifierBecon)
}

/** The check list: the page's "items", and under them the ones checked. */
class CheckListPage : PageFragment(), CheckChangeListener {
    private val items by lazy { pageField<List<String>>("items").orEmpty() }
    private var checkedView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(recyclerOf(this@CheckListPage, ItemCheckAdapter(items, this@CheckListPage)))
            addView(TextView(context).also { checkedView = it })
        }

    override fun onCheckChanged(checkedItems: SparseArray<Boolean>?, position: Int, tag: String) {
        // Rebuilds the whole text from checkedItems: with items a, b, c and positions 0 and 2
        // checked, it shows a and c on two lines. Before the view is created checkedView is null,
        // so nothing is written.
        checkedView?.text = items.filterIndexed { index, _ -> checkedItems?.get(index) == true }.joinToString("\n")
    }
}
