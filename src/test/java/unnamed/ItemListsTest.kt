/*
 * Drives the launcher's page list and check list through PageLauncher and tapRow, then reads the
 * result. A page row's tap is judged by the page identifier in the intent it starts. A run of
 * check taps is judged by the text the check page shows under its rows. Both tests depend on the
 * pages and items in the shipped manifest.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page list (DispatchLambda id 14) and the check list (15). */
@RunWith(RobolectricTestRunner::class)
class ItemListsTest {
    @Test
    fun pageTapOpensThePage() {
        val launcher = PageLauncher.open("4002_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(PageLauncher.app.provideManifestData().pages!!.indexOfFirst { it.pageType == "forum" })
        assertEquals("Forum", shadowOf(launcher).nextStartedActivity.getStringExtra(LauncherActivity.PAGE_IDENTIFIER))
    }

    @Test
    fun checkTapsShowTheCheckedItems() {
        val page = PageLauncher.open("4003_1").shownScreen.view as LinearLayout
        val rows = page.getChildAt(0) as RecyclerView
        // Row 0 is tapped twice and row 2 once, and the assertion expects a single item name, so a
        // second tap on a row is expected to toggle it back.
        listOf(0, 2, 0).forEach { rows.tapRow(it) }
        assertEquals("Sun cream", (page.getChildAt(1) as TextView).text)
    }
}
