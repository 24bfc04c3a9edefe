package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.Home
import com.brivenia.core.globalmodel.MoreNavigation
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The home page's navigation, the "more" list, the chat navigation, the reorder list and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    private fun launcher(layout: String?, moreLayout: String, vararg ids: String): LauncherActivity {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        app.manifest = BaseData().apply {
            appData.layout = layout
            appData.moreNavigation = MoreNavigation().apply { this.layout = moreLayout }
            pages = ids.map { id -> Home().apply { pageIdentifierBecon = id } }
        }
        activity.bottomAdapter!!.setPages(app.manifest.pages)
        return activity
    }

    private fun <F : Fragment> show(activity: LauncherActivity, fragment: F): F {
        activity.supportFragmentManager.beginTransaction().add(R.id.page_container, fragment).commitNow()
        return fragment
    }

    private fun View.row(text: String) = (this as android.view.ViewGroup).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.first { (it as TextView).text == text }
    }

    private fun RecyclerView.rowAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openedPage(activity: LauncherActivity) =
        shadowOf(activity).nextStartedActivity?.getStringExtra(LauncherActivity.PAGE_IDENTIFIER)

    @Test
    fun moreOpensItsListOnceAndListRowsOpenPages() {
        val activity = launcher(null, "list", "more", "p1")
        val navigation = show(activity, HomeNavigationFragment())
        navigation.binding!!.navigationBar.row("more").performClick()
        ShadowLooper.idleMainLooper()
        navigation.binding!!.navigationBar.row("more").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, navigation.childFragmentManager.fragments.size)
        val list = navigation.currentFragment as ListNavigationFragment
        (list.view as RecyclerView).rowAt(1).performClick()
        assertEquals("p1", openedPage(activity))
        navigation.binding!!.navigationBar.row("p1").performClick()
        assertEquals("p1", openedPage(activity))
    }

    @Test
    fun moreTogglesTheSlideMenuForSlideOut() {
        val navigation = show(launcher(null, "slide_out", "more"), HomeNavigationFragment())
        navigation.binding!!.navigationBar.row("more").performClick()
        assertTrue(navigation.isSlideMenuOpen())
        navigation.binding!!.navigationBar.row("more").performClick()
        assertFalse(navigation.isSlideMenuOpen())
    }

    @Test
    fun chatNavigationOpensPages() {
        val activity = launcher(null, "list", "p2")
        show(activity, ChatNavigationFragment()).view!!.row("p2").performClick()
        assertEquals("p2", openedPage(activity))
    }

    @Test
    fun reorderSelectsFirstAndOpensOnSecondTap() {
        val activity = launcher(null, "list", "a", "b", "c", "d")
        val opened = mutableListOf<String?>()
        val reorder = show(activity, ReorderFragment().apply { itemClickListener = HomeItemClickListener { opened += it.pageIdentifierBecon } })
        val list = reorder.recyclerView!!
        (reorder.listAdapter() as ReorderAdapter).selectedPosition = 3
        list.rowAt(1).performClick()
        assertEquals(1, (reorder.listAdapter() as ReorderAdapter).selectedPosition)
        assertEquals(3, (reorder.listAdapter() as ReorderAdapter).previousPosition)
        assertTrue(opened.isEmpty())
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        list.rowAt(1).performClick()
        assertEquals(listOf("b"), opened)
    }

    @Test
    fun bottomBarMoreSlidesOutTheOtherPagesAndRestoresSelection() {
        val activity = launcher("bottom", "slide_out", "a", "b", "c", "d", "more", "e", "f")
        val bar = activity.findViewById<RecyclerView>(R.id.bottom_bar)!!
        ShadowLooper.idleMainLooper()
        activity.bottomAdapter!!.selectedPosition = 1
        bar.rowAt(4).performClick()
        assertTrue(MapUtil.isSlideMenuOpen(activity))
        assertEquals(listOf("e", "f"), (0 until activity.slideMenuAdapter().itemCount).map { activity.slideMenuAdapter().pageAt(it).pageIdentifierBecon })
        assertEquals(RecyclerView.NO_POSITION, activity.bottomAdapter!!.selectedPosition)
        bar.rowAt(4).performClick()
        assertFalse(MapUtil.isSlideMenuOpen(activity))
        assertEquals(1, activity.bottomAdapter!!.selectedPosition)
        bar.rowAt(2).performClick()
        assertEquals("c", openedPage(activity))
        assertEquals(2, activity.bottomAdapter!!.selectedPosition)
    }
}
