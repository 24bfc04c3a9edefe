package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

interface LinkClickListener {
    fun onLinkClick(url: String)
}

class LinkViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

class ValueViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

/** A list of named links: each row shows a name, and a tap opens its web address. */
class LinkListAdapter(val links: Map<String, String?>?, val linkListener: LinkClickListener?) : RecyclerView.Adapter<LinkViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LinkViewHolder(TextView(parent.context))

    override fun getItemCount() = links?.size ?: 0

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.label.text = links?.keys?.toList()?.getOrNull(position)
        holder.label.setOnClickListener { DispatchLambda(7, this, holder)(it) }
    }
}

/** A list of values (such as phone numbers or addresses): a tap hands the row's value on. */
class ValueListAdapter(val itemMap: Map<String, String?>?, val linkListener: LinkClickListener?) : RecyclerView.Adapter<ValueViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ValueViewHolder(TextView(parent.context))

    override fun getItemCount() = itemMap?.size ?: 0

    override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
        holder.label.text = itemMap?.values?.toList()?.getOrNull(position)
        holder.label.setOnClickListener { DispatchLambda(8, this, holder)(it) }
    }
}
