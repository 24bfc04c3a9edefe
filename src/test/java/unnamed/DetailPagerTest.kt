package unnamed

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.db.model.DBResponseDataObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The DB detail pager (DispatchLambda id 6) and a page's tap (id 4). */
@RunWith(RobolectricTestRunner::class)
class DetailPagerTest {
    @Test
    fun pagerOpensAtTheChosenRecordOnceLoadedAndATapShowsItsFields() {
        val page = ScreenHost.show(DetailPageHolder().apply { arguments = bundleOf("detailEnabled" to true, "images" to arrayListOf("i1")) })
        val records = listOf(mapOf("Email" to "a@b.c"), mapOf("Email" to "d@e.f", "Phone" to "1"))
        page.detailsPage.value = records to 1
        assertTrue(page.detailEnabled)
        assertEquals(0, page.detailAdapter.value.itemCount)

        page.pageResponse.value = DBResponseDataObject()
        page.detailsPage.value = records to 1
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.binding!!.viewPager.currentItem)
        assertEquals(listOf("i1"), page.detailAdapter.value.images)
        ScreenHost.layOut(page.requireView())
        val pages = page.binding!!.viewPager.getChildAt(0) as RecyclerView
        val shown = pages.getChildViewHolder(pages.getChildAt(0))
        shown.itemView.performClick()
        assertEquals(records[shown.bindingAdapterPosition].size, page.binding!!.detailList.adapter!!.itemCount)
    }
}
