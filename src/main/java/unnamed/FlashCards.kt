package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class FlashCard(val listingName: String?, val image: String?)

/**
 * The flash cards of a poll's result, each with a share button. Sharing waits until the app is
 * live at its store: the store page must answer 200.
 */
class PollResultHolder(val activity: AppCompatActivity, val flashCards: List<FlashCard>?) : RecyclerView.Adapter<FlashCardHolder>() {
    var shareCount = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashCardHolder {
        val context = parent.context
        val binding = FlashCardBinding(LinearLayout(context), TextView(context), Button(context), ProgressBar(context))
        binding.shareButton.text = activity.activityManifest().getStringOrDefault("share", "Share")
        binding.progressBar.visibility = View.GONE
        listOf(binding.title, binding.shareButton, binding.progressBar).forEach(binding.root::addView)
        return FlashCardHolder(binding)
    }

    override fun getItemCount() = flashCards?.size ?: 0

    override fun onBindViewHolder(holder: FlashCardHolder, position: Int) {
        holder.binding.title.text = flashCards?.getOrNull(position)?.listingName
        holder.binding.shareButton.setOnClickListener {
            holder.binding.progressBar.visibility = View.VISIBLE
            val storePage = "https://play.google.com/store/apps/details?id=" + activity.packageName
            outsideApiClient(activity, "https://play.google.com/", "app_store_url", R.string.app_store_url)
                .newCall(Request.Builder().url(storePage).build()).enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                        mainHandler.post { DispatchLambda(13, this@PollResultHolder, holder)(response.code) }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        mainHandler.post { DispatchLambda(13, this@PollResultHolder, holder)(null) }
                    }
                })
        }
    }
}

class FlashCardHolder(val binding: FlashCardBinding) : RecyclerView.ViewHolder(binding.root)

class FlashCardBinding(val root: LinearLayout, val title: TextView, val shareButton: Button, val progressBar: View)
