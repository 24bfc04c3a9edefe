/*
 * Opens the links page and taps one row in each of its two lists, comparing the data URI of each
 * intent started with the expected address. nextStartedActivity removes the intent it returns, so
 * each assertion sees only the latest tap's intent.
 */
package unnamed

import android.net.Uri
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The links page: a link's tap (DispatchLambda id 7) and a value's (8) open the row's address. */
@RunWith(RobolectricTestRunner::class)
class LinkListsTest {
    @Test
    fun linkAndValueRowsOpenTheirAddress() {
        val launcher = PageLauncher.open("4001_1")
        val lists = launcher.shownScreen.view as LinearLayout
        (lists.getChildAt(0) as RecyclerView).tapRow(1)
        assertEquals(Uri.parse("http://www.heartsandhands.example/blog"), shadowOf(launcher).nextStartedActivity.data)
        (lists.getChildAt(1) as RecyclerView).tapRow(0)
        assertEquals(Uri.parse("tel:+15550100"), shadowOf(launcher).nextStartedActivity.data)
    }
}
