package unnamed

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalysisTogglesTest {
    private val toggles = mutableListOf<Boolean>()
    private val listener = object : ToggleListener {
        override fun onToggle(tag: String, expanded: Boolean) { toggles += expanded }
    }

    @Test
    fun headingAndArrowExpandThenCollapse() {
        val analysis = AnalysisToggleHolder(listener)
        val detail = DetailToggleHolder(listener)
        for (adapter in listOf(analysis, detail)) {
            val list = ScreenHost.tap(adapter, 0) { (it as ArrowRowHolder).title }
            val row = list.findViewHolderForAdapterPosition(0) as ArrowRowHolder
            assertEquals("appyslim_arrows_double_arrow_up", (row.arrowView as TextView).text.toString())
            row.arrowView.performClick()
        }
        assertEquals(listOf(true, false, true, false), toggles)
        assertEquals(false to false, analysis.isExpanded to detail.isExpanded)
    }
}
