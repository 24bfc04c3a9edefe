package unnamed

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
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

/** Test helper: the launcher opened at a page of the shipped manifest, as a page tap or a deep link opens it. */
object PageLauncher {
    fun open(pageIdentifier: String): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java).putExtra("pageIdentifier", pageIdentifier)).setup().get()

    /** The page on top: the last one shown over the page host, else the host's. */
    val LauncherActivity.page get() = supportFragmentManager.fragments.last { it.view != null }

    /** Idles the main looper until [done] holds (for up to 15 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Scrolls the list down until it has [rows] rows (its last row shown loads the next page), then taps row [position] (none for -1). */
    fun RecyclerView.tapRow(position: Int, rows: Int = position + 1): RecyclerView {
        waitFor {
            scrollToPosition(maxOf(adapter!!.itemCount - 1, 0))
            ScreenHost.layOut(this)
            adapter!!.itemCount >= rows
        }
        scrollToPosition(maxOf(position, 0))
        ScreenHost.layOut(this)
        if (position >= 0) findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        return this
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
            ClientConfig(RuntimeEnvironment.getApplication()).saveValue("appsync_url", url("/graphql").toString())
        }
}
