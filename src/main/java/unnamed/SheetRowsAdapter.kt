package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A sheet's rows, their cells side by side; in delete mode each row shows that it can be deleted. */
class SheetRowsAdapter(var rows: List<List<String>> = emptyList()) : RecyclerView.Adapter<PageRowHolder>() {
    var showDelete = false

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageRowHolder(parent)

    override fun onBindViewHolder(holder: PageRowHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position].joinToString(" | ")
        holder.itemView.isActivated = showDelete
    }
}
