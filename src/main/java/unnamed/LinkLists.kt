package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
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

/** The links page: its named "links", then its "values" (phone numbers, addresses); a tap opens the row's address. */
class LinkListPage : PageFragment(), LinkClickListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(recyclerOf(this@LinkListPage, LinkListAdapter(pageField<LinkedHashMap<String, String?>>("links"), this@LinkListPage)))
            addView(recyclerOf(this@LinkListPage, ValueListAdapter(pageField<LinkedHashMap<String, String?>>("values"), this@LinkListPage)))
        }

    override fun onLinkClick(url: String) {
        if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(if (url.startsWith("www")) "http://$url" else url)))
    }
}
