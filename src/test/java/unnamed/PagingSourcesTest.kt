/*
 * Points the shop source at a MockWebServer through ClientConfig and checks the URLs of the paged
 * requests, both for a tag listing and for a search. A final test builds one SourceFactory per
 * source type and checks that refresh() invalidates the source that factory created last.
 */
package unnamed

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.stream.model.AnnouncementsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.network.GCRetrofitApi
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PagingSourcesTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    @Test
    fun shopPageListsItsTagsProductsTenAtATimeFromTheManifestsShop() {
        val server = MockWebServer()
        // Thirty products, then one. tapRow(-1, 31) keeps scrolling until 31 rows exist, which
        // forces the second request.
        server.enqueue(MockResponse().setBody("[" + (1..30).joinToString { """{"id":$it,"name":"P$it"}""" } + "]"))
        server.enqueue(MockResponse().setBody("""[{"id":31,"name":"P31"}]"""))
        ClientConfig(app).saveValue("woocommerce_url", server.url("/shop/").toString())
        val list = (PageLauncher.open("3002_1").shownScreen.view as ViewGroup).getChildAt(1) as RecyclerView
        list.tapRow(-1, 31)
        assertEquals("P1", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        val pages = (1..2).map { server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!! }
        assertEquals("/shop/wp-json/wc/v3/products", pages[0].encodedPath)
        // The first request is expected to carry the manifest shop page's tag "7", asking for 30
        // items at offset 0 along with the shop's key and secret.
        assertEquals(listOf("7", "30", "0", "ck_heartsandhands", "cs_heartsandhands"),
            listOf("tag", "per_page", "offset", "consumer_key", "consumer_secret").map { pages[0].queryParameter(it) })
        // Later pages are expected to ask for 10 items each, starting where the first load ended:
        // offset 0 + 30 = 30.
        assertEquals(listOf("10", "30"), listOf("per_page", "offset").map { pages[1].queryParameter(it) })
    }

    @Test
    fun shopSearchListsTheMatchingProductsAndAnEmptySearchTheTagsAgain() {
        val server = MockWebServer()
        // Responses are served in request order: the tag listing, the search, and the tag listing
        // again after the empty search.
        listOf("P1", "Red shoes", "P1").forEach { server.enqueue(MockResponse().setBody("""[{"id":1,"name":"$it"}]""")) }
        ClientConfig(app).saveValue("woocommerce_url", server.url("/shop/").toString())
        val page = PageLauncher.open("3002_1").shownScreen.view as ViewGroup
        val search = page.getChildAt(0) as EditText
        val list = (page.getChildAt(1) as RecyclerView).tapRow(-1, 1)
        for ((query, shown) in listOf("shoes" to "Red shoes", "" to "P1")) {
            search.setText(query)
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Results arrive off the main thread, so the loop waits until the first row shows the
            // expected name.
            PageLauncher.waitFor { PageLauncher.layOut(list); (list.findViewHolderForAdapterPosition(0)?.itemView as TextView?)?.text == shown }
        }
        val pages = (1..3).map { server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!! }
        // A search is expected to drop the tag, and an empty query to restore it.
        assertEquals(listOf(listOf("7", null), listOf(null, "shoes"), listOf("7", null)),
            pages.map { url -> listOf("tag", "search").map { url.queryParameter(it) } })
    }

    @Test
    fun refreshInvalidatesTheLastSourceOfEveryType() {
        val retrofit = Retrofit.Builder().baseUrl("http://localhost:8080/").build()
        val classroom = retrofit.create(GCRetrofitApi::class.java)
        val client = app.provideCoreComponent().provideAWSAppSyncClient()
        val shop = CommerceListViewModel(app, null, null, null, Woocommerce("http://localhost:8080/", "", ""))
        val factories = listOf(SourceFactory(GCPageResponse(), app, classroom, "t", CourseWorkViewModel()),
            SourceFactory(app, classroom, "t", StudentWorkViewModel(), ClassroomViewModelHolder()),
            SourceFactory(app, classroom, AnnouncementsItem(), "t", StreamViewModel()),
            SourceFactory(QuizPollViewModel(client), "p", "c", "en", "u", MutableLiveData<Any?>()), SourceFactory(MainCategoryViewModel(client), "a", "p", MutableLiveData<Any?>(), MutableLiveData<Any?>()),
            SourceFactory(retrofit, "list", "http://localhost:8080/list.json", MutableLiveData<Any?>(), MutableLiveData<Any?>(), MutableLiveData<Any?>()),
            SourceFactory(app, "shoes", shop.woocommerce!!, shop, MutableLiveData<Any?>(), 6), SourceFactory(app, "7", shop.woocommerce!!, shop, MutableLiveData<Any?>(), 7))
        // Each factory's create() is called before refresh(), so the source checked is the one
        // that refresh is expected to invalidate. The message names the factory's type.
        for (factory in factories) {
            val source = factory.create()
            factory.refresh()
            assertTrue("type ${factory.type}", source.isInvalid)
        }
    }
}
