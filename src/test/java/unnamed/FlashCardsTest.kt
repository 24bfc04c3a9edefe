/*
 * Drives the flash-card page against a MockWebServer whose dispatcher answers two kinds of
 * request: paths under /store/apps/details get the status held in storeAnswer, and every other
 * request has its body recorded and gets a card list that holds a card only when the body asks for
 * page 1. Both configured URLs point at that server before the page opens. The test then taps the
 * page's row and checks the two page requests and the loaded card. It also checks three shares in
 * a row and, once the store answers 404, a refused share.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PageLauncher.waitFor
import java.util.concurrent.CopyOnWriteArrayList

/** The flash-card page: its cards a page at a time from AppSync, and each tap of a card's share button (id 13). */
@RunWith(RobolectricTestRunner::class)
class FlashCardsTest {
    @Test
    fun cardsLoadPageByPageAndEachShareTapShares() {
        // The dispatcher adds bodies on the server's own thread while the test thread reads them,
        // so the list must tolerate both at once.
        val bodies = CopyOnWriteArrayList<String>()
        // Read on each store request, so changing it later affects only the share taps that
        // follow.
        var storeAnswer = 200
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (request.path!!.startsWith("/store/apps/details")) return MockResponse().setResponseCode(storeAnswer)
                    val body = request.body.readUtf8().also { bodies.add(it) }
                    // Only page 1 gets a card; any other page, such as page 2, gets an empty data
                    // array, after which the test expects no further page requests.
                    val cards = if (body.contains("\"page\":\"1\"")) """{"__typename":"Card","question":"Q1","answer":"A1"}""" else ""
                    return MockResponse().setBody("""{"data":{"flashCardInputApi":{"__typename":"Cards","data":[$cards]}}}""")
                }
            }
        }
        ClientConfig(RuntimeEnvironment.getApplication()).saveValue("appsync_url", server.url("/graphql").toString())
        ClientConfig(RuntimeEnvironment.getApplication()).saveValue("app_store_url", server.url("/").toString())
        val launcher = PageLauncher.open("3003_1")
        val list = (launcher.shownScreen.view as RecyclerView).tapRow(-1, 1)
        waitFor { bodies.size == 2 }
        // Only the variables object of each body is compared, parsed and written back by Gson, so
        // field order must match: appId, pageId, then page, with page sent as a string.
        assertEquals(listOf("1", "2").map { """{"appId":"heartsandhands","pageId":"3003_1","page":"$it"}""" },
            bodies.map { JsonParser.parseString(it).asJsonObject["variables"].toString() })
        assertEquals(false, ViewModelProvider(launcher.shownScreen)[FlashCardInputViewModel::class.java].isLoading.value)
        val card = list.findViewHolderForAdapterPosition(0) as FlashCardHolder
        assertEquals("Q1", card.binding.title.text)
        // Each round checks that a share starts an activity whose text is the question and answer
        // joined by a newline, and that the progress bar is hidden again afterwards.
        repeat(3) {
            card.binding.shareButton.performClick()
            // Reading nextStartedActivity on the next line also removes the intent, so each round
            // waits for a fresh one.
            waitFor { shadowOf(launcher).peekNextStartedActivity() != null }
            assertEquals("Q1\nA1", shadowOf(launcher).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals(View.GONE, card.binding.progressBar.visibility)
        }
        // an app that the store doesn't list yet is not shared: the tap tells so once
        storeAnswer = 404
        card.binding.shareButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "App is still not live at App Store" }
        // Nothing is queued to start, since the 404 answer ends in the dialog instead of a share.
        assertNull(shadowOf(launcher).peekNextStartedActivity())
    }
}
