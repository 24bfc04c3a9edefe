/*
 * Checks both video pages. Tapping a row on either page opens the video's detail screen, with the
 * page id and the image URL as its arguments. On page 2019_1, the first row instead loads its URL
 * into a web view.
 */
package unnamed

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video pages: their videos as tiles or rows; a tap opens the video (DispatchLambda ids 18, 19). */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @Test
    fun videoTileOrRowOpensTheVideo() = listOf("2007_1", "2019_1").forEach { page ->
        val launcher = PageLauncher.open(page)
        (launcher.shownScreen.view as RecyclerView).tapRow(1)
        // The second row of each page leads to this screen, with the tapped video's image URL.
        val args = (launcher.shownScreen as VideoDetailFragment).requireArguments()
        assertEquals(page to "https://heartsandhands.example/videos/tour.jpg", args.getString("pageIdentifier") to args.getString("imageUrl"))
    }

    @Test
    fun aTappedVideoShowsInAWebView() {
        val launcher = PageLauncher.open("2019_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(0)
        assertEquals("https://heartsandhands.example/videos/welcome.jpg", shadowOf(launcher.shownScreen.view as WebView).lastLoadedUrl)
    }
}
