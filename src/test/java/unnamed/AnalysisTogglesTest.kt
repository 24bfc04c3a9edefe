package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The analysis page: each heading's title (DispatchLambda ids 21, 23) shows the analysis, its arrow (22, 24) hides it. */
@RunWith(RobolectricTestRunner::class)
class AnalysisTogglesTest {
    @Test
    fun headingAndArrowShowThenHideTheAnalysis() {
        val page = PageLauncher.open("4004_1").shownScreen.view as LinearLayout
        val analysis = page.getChildAt(2)
        for (heading in listOf(page.getChildAt(0), page.getChildAt(1)).map { it as RecyclerView }) {
            heading.tapRow(0) { (it as ArrowRowHolder).title }
            val arrow = (heading.findViewHolderForAdapterPosition(0) as ArrowRowHolder).arrowView as TextView
            assertEquals(View.VISIBLE to "appyslim_arrows_double_arrow_up", analysis.visibility to arrow.text.toString())
            heading.tapRow(0) { (it as ArrowRowHolder).arrowView }
            assertEquals(View.GONE to "appyslim_arrows_double_arrow_down", analysis.visibility to arrow.text.toString())
        }
    }
}
