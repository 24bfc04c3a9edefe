package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.ui.popupmenu.CorePopupMenuItem

/** Is told which popup menu entry the user picked. */
interface PopupMenuItemListener {
    fun onItemSelected(item: CorePopupMenuItem)
}

/** A popup menu row: a tap on it selects its item. */
class PopupMenuViewHolder(val adapter: PopupMenuAdapter, val binding: PopupMenuItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.onClick = { ActionHandler(3, adapter, this)(it) }
    }
}
