package unnamed

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PageLauncher.waitFor
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The DB detail page (DispatchLambda id 6): its records as pages of personal-values rows, and a page's tap (id 4) its details. */
@RunWith(RobolectricTestRunner::class)
class DetailPagerTest {
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { (findViewHolderForAdapterPosition(it) as DetailsRowViewHolder).binding }

    @Test
    fun pagerOpensAtTheManifestsRecordAndATapShowsItsDetails() {
        val page = PageLauncher.open("2013_1").shownScreen as DetailPageHolder
        val pager = page.binding!!.viewPager
        val pages = pager.getChildAt(0) as RecyclerView
        waitFor {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            PageLauncher.layOut(page.requireView())
            pages.findViewHolderForAdapterPosition(1) != null
        }
        assertEquals(1, pager.currentItem)
        val shown = pages.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        val personal = shown.rows()
        assertEquals(listOf("Name: ", "Phone: ", "Role: "), personal.map { it.labelText.text.toString() })
        assertEquals(listOf("Ben Ode", "555 0100", "Volunteer"), personal.map { it.valueText.text.toString() })
        assertEquals(DbPersonalValuesBinding::class.java, personal[0].javaClass)
        shown.performClick()
        val details = page.binding!!.detailList.tapRow(-1, 3).rows()
        assertEquals(DbOtherDetailsRowLayoutBinding::class.java, details[0].javaClass)
        assertEquals("Ben Ode", details[0].valueText.text.toString())
        assertEquals(0xffaa0000.toInt(), details[0].labelText.currentTextColor)
        assertEquals(0xff00aa00.toInt(), details[0].valueText.currentTextColor)
    }
}
