/*
 * Opens page 4004_1 through PageLauncher and treats its root LinearLayout as two heading lists
 * (children 0 and 1) above the analysis view (child 2). The first test uses tapRow on each
 * heading's title, then on its arrow, and checks the analysis visibility and the arrow glyph
 * together. The second test sends raw touch events to the title's centre after layOut, so the tap
 * goes through the RecyclerView's own hit testing.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The analysis page: each heading's title (DispatchLambda ids 21, 23) shows the analysis, its arrow (22, 24) hides it. */
@RunWith(RobolectricTestRunner::class)
class AnalysisTogglesTest {
    @Test
    fun headingAndArrowShowThenHideTheAnalysis() {
        val page = PageLauncher.open("4004_1").shownScreen.view as LinearLayout
        val analysis = page.getChildAt(2)
        for (heading in listOf(page.getChildAt(0), page.getChildAt(1)).map { it as RecyclerView }) {
            heading.tapRow(0) { (it as ArrowRowHolder).title }
            // The arrow is read after the title tap, from the holder bound at position 0. The
            // following assertions check how that view changes.
            val arrow = (heading.findViewHolderForAdapterPosition(0) as ArrowRowHolder).arrowView as TextView
            assertEquals(View.VISIBLE to "appyslim_arrows_double_arrow_up", analysis.visibility to arrow.text.toString())
            heading.tapRow(0) { (it as ArrowRowHolder).arrowView }
            assertEquals(View.GONE to "appyslim_arrows_double_arrow_down", analysis.visibility to arrow.text.toString())
        }
    }

    @Test
    fun aTapOnAHeadingsTitleShowsTheAnalysis() {
        val page = PageLauncher.open("4004_1").shownScreen.view as LinearLayout
        PageLauncher.layOut(page)
        val heading = page.getChildAt(1) as RecyclerView
        val title = (heading.findViewHolderForAdapterPosition(0) as ArrowRowHolder).title
        assertEquals("Detailed statistics", title.text.toString())
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events use time 0. The layOut call above gives the title a real width and
            // height; without it, the touch would land at 0,0.
            heading.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, title.width / 2f, title.height / 2f, 0))
        // Idling lets any work the tap posted to the main looper run before visibility is read.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.getChildAt(2).visibility)
    }
}
