package unnamed

import android.util.SparseArray
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home

interface ItemClickCallback {
    fun onItemClick(recyclerView: RecyclerView, listData: List<Home?>, position: Int)
}

class ItemCheckViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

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
