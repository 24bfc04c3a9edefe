/*
 * Shows a flash-card page as a paged list loaded from AppSync. The fragment builds a data source
 * factory from its view model, the app id and the page id, maps each loaded datum to a FlashCard
 * of its question and answer, and submits every new paged list to the adapter. Each row holds a
 * title, a share button and a hidden progress bar. A tap on share shows the bar, requests the
 * app's Google Play page with OkHttp, and hands the HTTP status code, or null on a network
 * failure, to a dispatcher on the main thread together with the tapped row's holder.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.FlashCardInputApiQuery
import com.app.heartsandhands.R
import com.kotlin.AppyApplication
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The fragment stores the card's question in listingName and its answer in image.
 */
class FlashCard(val listingName: String?, val image: String?)

/**
 * The flash cards of a poll's result, as its paged list loads them, each with a share button. Sharing
 * waits until the app is live at its store: the store page must answer 200.
 */
class FlashCardListAdapter(val activity: AppCompatActivity) : BaseListAdapter<FlashCard, FlashCardHolder>(ItemDiffCallback(13), 13) {
    /**
     * The list most recently submitted by the paged list, read through to the base adapter.
     */
    val flashCards: List<FlashCard>? get() = currentList
    var shareCount = 0
    /**
     * OkHttp calls back on its own threads, so results are posted through this handler to the main
     * thread, where views may be touched.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashCardHolder {
        val context = parent.context
        // The row is built in code. A LinearLayout defaults to horizontal, so title, button and
        // progress bar sit side by side in the order they are added.
        val binding = FlashCardBinding(LinearLayout(context), TextView(context), Button(context), ProgressBar(context))
        binding.shareButton.text = activity.activityManifest().getStringOrDefault("share", "Share")
        // The bar stays hidden until a share is started.
        binding.progressBar.visibility = View.GONE
        listOf(binding.title, binding.shareButton, binding.progressBar).forEach(binding.root::addView)
        return FlashCardHolder(binding)
    }

    override fun onBindViewHolder(holder: FlashCardHolder, position: Int) {
        holder.binding.title.text = getItem(position)?.listingName
        // The listener is replaced at each bind, so a recycled row shares the card it now shows
        // and reports to its current holder.
        holder.binding.shareButton.setOnClickListener {
            shareCount = 0
            holder.binding.progressBar.visibility = View.VISIBLE
            val storePage = "https://play.google.com/store/apps/details?id=" + activity.packageName
            outsideApiClient(activity, "https://play.google.com/", "app_store_url", R.string.app_store_url)
                .newCall(Request.Builder().url(storePage).build()).enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // Only the status code is used, so the body is closed at once, which frees
                        // the connection.
                        response.close()
                        // The status code, for example 200 or 404, goes to the dispatcher on the
                        // main thread.
                        mainHandler.post { DispatchLambda(13, this@FlashCardListAdapter, holder)(response.code) }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        // A failed request, such as no network, passes null in place of a status
                        // code.
                        mainHandler.post { DispatchLambda(13, this@FlashCardListAdapter, holder)(null) }
                    }
                })
        }
    }
}

/** The flash-card page: its cards (question, answer), a page at a time from AppSync, each with a share button. */
class FlashCardFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cards = FlashCardListAdapter(requireActivity() as AppCompatActivity)
        val client = (requireActivity().application as AppyApplication).provideCoreComponent().provideAWSAppSyncClient()
        // The view model is scoped to this fragment, so its loading flag survives a view
        // recreation but not the fragment itself.
        FlashCardInputDataSourceFactory(ViewModelProvider(this)[FlashCardInputViewModel::class.java], AppConfig.appId,
            pageIdentifier.orEmpty(), client, FlashCardInputApiQuery.builder())
            .pagedList { FlashCard((it as FlashCardInputApiQuery.Datum).question(), it.answer()) }
            .observe(viewLifecycleOwner) { cards.submitList(it) }
        return recyclerOf(this, cards)
    }
}

class FlashCardHolder(val binding: FlashCardBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * progressBar is typed as View, so only its visibility is changed.
 */
class FlashCardBinding(val root: LinearLayout, val title: TextView, val shareButton: Button, val progressBar: View)
