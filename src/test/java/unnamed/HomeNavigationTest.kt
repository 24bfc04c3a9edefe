/*
 * Builds launchers with hand-made manifests and checks the home screens' page navigation.
 * launcher() sets the activity up first and only then replaces app.manifest and hands its pages to
 * the bottom adapter. A screen therefore gets the new pages when show() delivers a page intent to
 * the same controller. Ids listed in screens get that page type and the others get none. Opened
 * pages are read from the next started activity's page extra, so each check consumes the intent it
 * reads.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The home page's navigation, the "more" list, the chat navigation, the reorder list and the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    private lateinit var controller: ActivityController<LauncherActivity>

    /** The launcher with a manifest of these pages; "nav", "chat" and "reorder" are those screens' pages. */
    private fun launcher(layout: String?, moreLayout: String, vararg ids: String): LauncherActivity {
        controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        app.manifest = BaseData().apply {
            appData.layout = layout
            appData.moreNavigation = MoreNavigation().apply { this.layout = moreLayout }
            pages = ids.map { id -> Home().apply { pageIdentifierBecon = id; pageType = screens[id] } }
        }
        controller.get().bottomAdapter!!.setPages(app.manifest.pages)
        return controller.get()
    }

    /**
     * Declared after launcher() but set at construction, before any test calls it.
     */
    private val screens = mapOf("nav" to "navigation", "chat" to "chat_navigation", "reorder" to "reorder")

    /** Opens the page [id] as a tap on it does. */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> show(activity: LauncherActivity, id: String): F {
        controller.newIntent(Intent(activity, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, id))
        ShadowLooper.idleMainLooper()
        // The cast is unchecked here, so a screen of another type throws where the caller uses the
        // result.
        return activity.activeFragment() as F
    }

    private fun View.row(text: String) = (this as android.view.ViewGroup).let { group ->
        (0 until group.childCount).map { group.getChildAt(it) }.first { (it as TextView).text == text }
    }

    private fun RecyclerView.rowAt(position: Int): View {
        // Laid out at 2000 by 2000 so holders exist before the lookup.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openedPage(activity: LauncherActivity) =
        shadowOf(activity).nextStartedActivity?.getStringExtra(LauncherActivity.PAGE_IDENTIFIER)

    @Test
    fun moreOpensItsListOnceAndListRowsOpenPages() {
        val activity = launcher(null, "list", "more", "p1", "nav")
        val navigation = show<HomeNavigationFragment>(activity, "nav")
        navigation.binding!!.navigationBar.row("more").performClick()
        ShadowLooper.idleMainLooper()
        navigation.binding!!.navigationBar.row("more").performClick()
        ShadowLooper.idleMainLooper()
        // Tapping more twice must leave one child fragment, so the list is not added a second
        // time.
        assertEquals(1, navigation.childFragmentManager.fragments.size)
        val list = navigation.currentFragment as ListNavigationFragment
        (list.view as RecyclerView).rowAt(1).performClick()
        assertEquals("p1", openedPage(activity))
        // The bar's own p1 item must open the same page.
        navigation.binding!!.navigationBar.row("p1").performClick()
        assertEquals("p1", openedPage(activity))
    }

    @Test
    fun homePagesOfTheMatrixLayoutsShowTheirMoreGrids() = listOf("1002_1" to 3, "1003_1" to 2).forEach { (page, columns) ->
        val list = PageLauncher.open(page).shownScreen.view as RecyclerView
        assertEquals(columns, (list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun moreTogglesTheSlideMenuForSlideOut() {
        val navigation = show<HomeNavigationFragment>(launcher(null, "slide_out", "more", "nav"), "nav")
        navigation.binding!!.navigationBar.row("more").performClick()
        // Each tap on more flips the slide menu.
        assertTrue(navigation.isSlideMenuOpen())
        navigation.binding!!.navigationBar.row("more").performClick()
        assertFalse(navigation.isSlideMenuOpen())
    }

    @Test
    fun chatNavigationOpensPages() {
        val activity = launcher(null, "list", "p2", "chat")
        show<ChatNavigationFragment>(activity, "chat").view!!.row("p2").performClick()
        assertEquals("p2", openedPage(activity))
    }

    @Test
    fun reorderSelectsFirstAndOpensOnSecondTap() {
        val activity = launcher(null, "list", "a", "b", "c", "reorder")
        val reorder = show<ReorderFragment>(activity, "reorder")
        val list = reorder.recyclerView!!
        (reorder.listAdapter() as ReorderAdapter).selectedPosition = 3
        // With the selection at 3, a first tap on row 1 only moves the selection and keeps 3 as
        // the previous one; no page opens.
        list.rowAt(1).performClick()
        assertEquals(1, (reorder.listAdapter() as ReorderAdapter).selectedPosition)
        assertEquals(3, (reorder.listAdapter() as ReorderAdapter).previousPosition)
        assertEquals(null, openedPage(activity))
        // Advances the main looper by 300 ms before the second tap, which opens page b.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        list.rowAt(1).performClick()
        assertEquals("b", openedPage(activity))
    }

    @Test
    fun bottomBarMoreSlidesOutTheOtherPagesAndRestoresSelection() {
        val activity = launcher("bottom", "slide_out", "a", "b", "c", "d", "more", "e", "f")
        val bar = activity.findViewById<RecyclerView>(R.id.bottom_bar)!!
        ShadowLooper.idleMainLooper()
        // Selection 1 is set so the test can see it restored after the menu closes.
        activity.bottomAdapter!!.selectedPosition = 1
        // Item 4 is more; the pages after it, e and f, go to the slide menu, and the bar's
        // selection is cleared to NO_POSITION.
        bar.rowAt(4).performClick()
        assertTrue(MapUtil.isSlideMenuOpen(activity))
        assertEquals(listOf("e", "f"), (0 until activity.slideMenuAdapter().itemCount).map { activity.slideMenuAdapter().pageAt(it).pageIdentifierBecon })
        assertEquals(RecyclerView.NO_POSITION, activity.bottomAdapter!!.selectedPosition)
        // A second tap closes the menu and restores selection 1.
        bar.rowAt(4).performClick()
        assertFalse(MapUtil.isSlideMenuOpen(activity))
        assertEquals(1, activity.bottomAdapter!!.selectedPosition)
        // Tapping item 2 opens c and selects it.
        bar.rowAt(2).performClick()
        assertEquals("c", openedPage(activity))
        assertEquals(2, activity.bottomAdapter!!.selectedPosition)
    }
}
