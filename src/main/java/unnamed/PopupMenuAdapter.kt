package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.ui.popupmenu.CorePopupMenuItem

class PopupMenuAdapter(
    val items: List<CorePopupMenuItem>,
    val manifestData: BaseData,
    val listener: PopupMenuItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Items with this id are shown as the logged-in user's entry
    val loggedUserItemId = 666

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns PopupMenuViewHolder.
        val viewHolder = holder as PopupMenuViewHolder
        val binding = viewHolder.binding
        val item = items.getOrNull(position)
        if (item != null) {
            // Rows are recycled, so each branch sets every container's visibility; otherwise the
            // other row type's layout would show through.
            if (item.id == viewHolder.adapter.loggedUserItemId) {
                // With no logged-in user, name and email bind as null.
                binding.name = ViewUtils.getUserDataSource(viewHolder.itemView.context).provideLoggedUserData()?.userName
                binding.email = ViewUtils.getUserDataSource(viewHolder.itemView.context).provideLoggedUserData()?.userEmail
                binding.userContainer.visibility = View.VISIBLE
                binding.regularContainer.visibility = View.GONE
                binding.userAction.visibility = View.VISIBLE
                binding.userIcon = item.icon
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.name = item.name
                binding.userContainer.visibility = View.GONE
                binding.regularContainer.visibility = View.VISIBLE
                binding.userAction.visibility = View.GONE
                binding.icon = item.icon
                // Only the last row hides its divider: with 3 items, position 2.
                binding.divider.visibility = if (viewHolder.bindingAdapterPosition == viewHolder.adapter.items.size - 1) View.INVISIBLE else View.VISIBLE
            }
            // Applies the bindings now instead of on the next frame, so a recycled row doesn't
            // draw with old values.
            binding.executePendingBindings()
        } else {
            binding.unbind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BindingInflater.inflate(parent, LayoutResourceIds.core_popup_menu_items) as PopupMenuItemBinding
        return PopupMenuViewHolder(this, binding)
    }
}
