package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video pages: their videos as tiles or rows; a tap opens the video (DispatchLambda ids 18, 19). */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @Test
    fun videoTileOrRowOpensTheVideo() = listOf("2007_1", "2019_1").forEach { page ->
        val launcher = PageLauncher.open(page)
        (launcher.shownScreen.view as RecyclerView).tapRow(1)
        val args = (launcher.shownScreen as VideoDetailFragment).requireArguments()
        assertEquals(page to "https://heartsandhands.example/videos/tour.jpg", args.getString("pageIdentifier") to args.getString("imageUrl"))
    }
}
