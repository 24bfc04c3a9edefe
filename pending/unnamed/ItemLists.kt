package unnamed

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface ItemClickCallback {
    fun onItemClick(recyclerView: RecyclerView, listData: List<String>, position: Int)
}

interface CheckChangeListener {
    fun onCheckChanged(checkedItems: SparseArray<Boolean>?, position: Int, tag: String)
}

class ItemListViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

class ItemCheckViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

/** A list of items; a tap hands the list, the row and the list's view to [clickCallback]. */
class ItemListAdapter(val listData: List<String>, val clickCallback: ItemClickCallback?) : RecyclerView.Adapter<ItemListViewHolder>() {
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemListViewHolder(TextView(parent.context))

    override fun getItemCount() = listData.size

    override fun onBindViewHolder(holder: ItemListViewHolder, position: Int) {
        holder.label.text = listData[position]
        holder.label.setOnClickListener { DispatchLambda(14, this, holder)(it) }
    }
}

/** A check list: [checkedItems] holds the checked rows; each tap tells [checkListener]. */
class ItemCheckHolder(private val items: List<String>, val checkListener: CheckChangeListener?) : RecyclerView.Adapter<ItemCheckViewHolder>() {
    val checkedItems: SparseArray<Boolean>? = SparseArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemCheckViewHolder(CheckBox(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemCheckViewHolder, position: Int) {
        holder.checkBox.text = items[position]
        holder.checkBox.isChecked = checkedItems?.get(position, null) == true
        holder.checkBox.setOnClickListener { DispatchLambda(15, this, holder)(it) }
    }
}
