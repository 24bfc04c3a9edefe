package unnamed

import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import com.kotlin.mNative.activity.home.fragments.pages.photo.model.PhotoItem
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PhotoStreamTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun photosetTapLoadsItsPhotosUnderItsName() {
        server.enqueue(MockResponse().setBody("""{"photoset":{"photo":[{"id":"1","title":"Beach","url_m":"m1"},{"id":"2","title":""}]}}"""))
        val activity = ScreenHost.activity()
        ClientConfig(activity).saveValue("flickr_url", server.url("/").toString())
        val page = ScreenHost.show(PhotoStreamFragment().apply { photoSets = listOf(PhotoItem("7215", "Summer")) }, activity)
        val sets = (page.view as LinearLayout).getChildAt(0) as RecyclerView
        ScreenHost.layOut(page.view!!)
        sets.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = server.takeRequest(30, TimeUnit.SECONDS)!!
        assertEquals("/services/rest/?format=json&method=flickr.photosets.getPhotos&photoset_id=7215&page=1&extras=url_m,url_k" +
            "&api_key=YOUR_FLICKR_API_KEY&nojsoncallback=jsonFlickrApi", request.path)
        val photos = page.getPhotoAdapter()
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (photos.itemCount > 0) break
            Thread.sleep(50)
        }
        assertEquals(2, photos.itemCount)
        assertEquals("Summer", photos.albumName)
        assertEquals("photostream" to 2, photos.layoutType to photos.columns)
        assertEquals(false, page.getPhotoViewModel().loadingState.value)
    }
}
