package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList

/** Test helper: the launcher opened at a page of the shipped manifest, as a deep link or a page tap opens it. */
object PageLauncher {
    val app get() = RuntimeEnvironment.getApplication() as AppyApplication

    fun open(pageIdentifier: String): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(app, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, pageIdentifier)).setup().get()

    /** Idles the main looper until [done] (for at most [seconds]), for what comes from a background thread. */
    fun waitFor(seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 1600)
    }

    /**
     * Points AppSync at a local server that answers each field with [answers]' JSON text (as AWSJSON for the
     * ...Api fields, else in `data`; a list's pages after the first are empty); it keeps the request bodies in [bodies].
     */
    fun appSync(answers: Map<String, String>, bodies: MutableList<String> = CopyOnWriteArrayList()) =
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val body = request.body.readUtf8().also { bodies.add(it) }
                    val field = answers.keys.first { body.contains("$it(") }
                    val answer = if (body.contains("\"page\":\"1\"") || !body.contains("\"page\"")) answers.getValue(field) else "[]"
                    val value = if (field.endsWith("Api")) answer else JSONObject().put("__typename", "T").put("data", answer)
                    return MockResponse().setBody(JSONObject().put("data", JSONObject().put(field, value)).toString())
                }
            }
            ClientConfig(app).saveValue("appsync_url", url("/graphql").toString())
        }
}

/** The screen on top: the page shown, or what it opened over it (not the image loader's own fragment). */
val LauncherActivity.shownScreen: Fragment get() = supportFragmentManager.fragments.last { it.id != 0 }

/**
 * Scrolls the list down until it has [rows] rows (its last row shown loads the next page), then taps row [position]
 * (its [view] when given; none for -1).
 */
fun RecyclerView.tapRow(position: Int, rows: Int = position + 1, view: (RecyclerView.ViewHolder) -> View = { it.itemView }): RecyclerView {
    PageLauncher.waitFor {
        scrollToPosition(maxOf(adapter!!.itemCount - 1, 0))
        PageLauncher.layOut(this)
        adapter!!.itemCount >= rows
    }
    scrollToPosition(maxOf(position, 0))
    PageLauncher.layOut(this)
    if (position >= 0) view(findViewHolderForAdapterPosition(position)!!).performClick()
    ShadowLooper.idleMainLooper()
    return this
}
