/*
 * Runs the photo page against a MockWebServer that stands in for the Flickr REST endpoint. It
 * serves two queued answers in order: the user's photoset list, then one set's photos. The test
 * checks both request paths, taps the only set row and expects its two photos listed under the
 * set's title, with loading off.
 */
package unnamed

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo page: its Flickr user's photosets; a set's tap (DispatchLambda id 16) shows its photos (17). */
@RunWith(RobolectricTestRunner::class)
class PhotoStreamTest {
    @Test
    fun photosetTapLoadsItsPhotosUnderItsName() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"photosets":{"photoset":[{"id":"7215","title":{"_content":"Summer"}}]}}"""))
        // The second photo has an empty title and no url_m, yet it is still expected as a row.
        server.enqueue(MockResponse().setBody("""{"photoset":{"photo":[{"id":"1","title":"Beach","url_m":"m1"},{"id":"2","title":""}]}}"""))
        // Saved before the page opens, so its first request goes to this server.
        ClientConfig(PageLauncher.app).saveValue("flickr_url", server.url("/").toString())
        val page = PageLauncher.open("2006_1").shownScreen as PhotoStreamFragment
        assertEquals("/services/rest/?format=json&method=flickr.photosets.getList&user_id=heartsandhands&api_key=YOUR_FLICKR_API_KEY" +
            "&nojsoncallback=1", server.takeRequest().path)
        val sets = (page.view as LinearLayout).getChildAt(0) as RecyclerView
        PageLauncher.waitFor { sets.adapter?.itemCount == 1 }
        sets.tapRow(0)
        // photoset_id is the id of the set from the first answer.
        assertEquals("/services/rest/?format=json&method=flickr.photosets.getPhotos&photoset_id=7215&page=1&extras=url_m,url_k" +
            "&api_key=YOUR_FLICKR_API_KEY&nojsoncallback=jsonFlickrApi", server.takeRequest().path)
        val photos = page.getPhotoAdapter()
        PageLauncher.waitFor { photos.itemCount == 2 }
        assertEquals("Summer", photos.albumName)
        assertEquals(false, page.getPhotoViewModel().loadingState.value)
    }
}
