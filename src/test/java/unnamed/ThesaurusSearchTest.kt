package unnamed

import com.kotlin.AppyApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThesaurusSearchTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun searchAsksTheThesaurusAndShowsSynonyms() {
        server.enqueue(MockResponse().setBody("<entry_list><entry><sens><syn>glad</syn><syn>merry</syn></sens></entry></entry_list>"))
        ClientConfig(RuntimeEnvironment.getApplication() as AppyApplication).saveValue("thesaurus_url", server.url("/").toString())
        val page = ScreenHost.show(ThesaurusSearchFragment())
        page.binding!!.searchField.setText("  happy ")
        page.binding!!.searchButton.performClick()
        val request = server.takeRequest(30, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/references/thesaurus/xml/happy?key=YOUR_DICTIONARY_API_KEY", request.path)
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (page.binding!!.resultView.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("glad\nmerry", page.binding!!.resultView.text.toString())
    }
}
