/*
 * Opens the DB detail page (2013_1) as a DetailPageFragment whose pager's first child is a
 * RecyclerView of record pages. shownRecord polls until page 1 has a holder, idling 50 ms and
 * laying the view out again on each round. The tests read bound rows through DetailsRowViewHolder
 * bindings. They also inspect the Glide request held on the page's image.
 */
package unnamed

import android.view.ViewGroup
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
    /**
     * Reads the binding at each adapter position. A position without a bound holder fails the
     * cast, so the list must already be laid out.
     */
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { (findViewHolderForAdapterPosition(it) as DetailsRowViewHolder).binding }

    /** The page of the manifest's record (the second) in the DB detail page opened from the launcher. */
    private fun shownRecord(page: DetailPageFragment): DetailPageViewHolder {
        val pages = page.binding!!.viewPager.getChildAt(0) as RecyclerView
        waitFor {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            PageLauncher.layOut(page.requireView())
            pages.findViewHolderForAdapterPosition(1) != null
        }
        return pages.findViewHolderForAdapterPosition(1) as DetailPageViewHolder
    }

    @Test
    fun pagerOpensAtTheManifestsRecordAndATapShowsItsDetails() {
        val page = PageLauncher.open("2013_1").shownScreen as DetailPageFragment
        val shown = shownRecord(page)
        // The pager must open at position 1, the manifest's record, rather than at 0.
        assertEquals(1, page.binding!!.viewPager.currentItem)
        val personal = shown.fields.rows()
        assertEquals(listOf("Name: ", "Phone: ", "Role: "), personal.map { it.labelText.text.toString() })
        assertEquals(listOf("Ben Ode", "555 0100", "Volunteer"), personal.map { it.valueText.text.toString() })
        // Personal rows use the personal-values binding, while the detail list uses the
        // other-details binding.
        assertEquals(DbPersonalValuesBinding::class.java, personal[0].javaClass)
        shown.itemView.performClick()
        val details = page.binding!!.detailList.tapRow(-1, 3).rows()
        assertEquals(DbOtherDetailsRowLayoutBinding::class.java, details[0].javaClass)
        assertEquals("Ben Ode", details[0].valueText.text.toString())
        // The detail row's label and value take distinct colours, compared as ARGB ints.
        assertEquals(0xffaa0000.toInt(), details[0].labelText.currentTextColor)
        assertEquals(0xff00aa00.toInt(), details[0].valueText.currentTextColor)
    }

    @Test
    fun eachPageAsksForItsRecordsImageAboveItsFields() {
        val shown = shownRecord(PageLauncher.open("2013_1").shownScreen as DetailPageFragment)
        // The image must be child 0 of the page view and the fields child 1.
        assertEquals(listOf(shown.image, shown.fields), (0..1).map { (shown.itemView as ViewGroup).getChildAt(it) })
        // Glide keeps its request on the view under this tag id. The model field is read by
        // reflection because it is not public.
        val request = shown.image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        val model = request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        assertEquals("https://heartsandhands.example/people/ben.jpg", model)
    }
}
