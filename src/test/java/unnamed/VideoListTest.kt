package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video page: its videos as tiles; a tap opens the video (DispatchLambda id 18). */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @Test
    fun videoTileOpensTheVideo() {
        val launcher = PageLauncher.open("2007_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(1)
        val args = (launcher.shownScreen as VideoDetailFragment).requireArguments()
        assertEquals("2007_1" to "https://heartsandhands.example/videos/tour.jpg", args.getString("pageIdentifier") to args.getString("imageUrl"))
    }
}
