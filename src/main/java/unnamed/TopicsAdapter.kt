/*
 * Shows each Topics entry as a CheckedTextView built in code, one per row, with no layout file. A
 * row's check mark mirrors the topic's isSubscriptionVisible. A click builds an ActionHandler of
 * kind 27 from the topic and this adapter.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.notificationsettings.model.Topics

/** The notification topics, each checked while subscribed; a tap toggles its subscription. */
class TopicsAdapter(val topics: List<Topics>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(CheckedTextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topic = topics[position]
        (holder.itemView as CheckedTextView).apply {
            text = topic.name
            isChecked = topic.isSubscriptionVisible
            // The listener is replaced on every bind, so a recycled row always acts on the topic
            // it now shows.
            setOnClickListener { ActionHandler(27, topic, this@TopicsAdapter)(it) }
        }
    }
}
