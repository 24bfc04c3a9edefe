package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    private fun openVideo(tiles: Boolean): Bundle {
        val page = ScreenHost.show(VideoListFragment().apply {
            videos = listOf("v1.jpg", "v2.jpg")
            arguments = Bundle().apply { putString("pageIdentifier", "vid"); putBoolean("tiles", tiles) }
        })
        val list = page.view as RecyclerView
        ScreenHost.layOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.parentFragmentManager.executePendingTransactions()
        return (page.parentFragmentManager.fragments.last() as VideoDetailFragment).requireArguments()
    }

    @Test
    fun videoTileAndRowOpenTheVideo() {
        for (tiles in listOf(true, false)) {
            val args = openVideo(tiles)
            assertEquals("vid" to "v2.jpg", args.getString("pageIdentifier") to args.getString("imageUrl"))
        }
    }
}
