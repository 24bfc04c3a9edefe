/*
 * Checks that three page adapters open nothing: ItemsAdapter given a null page and a listener, and
 * ClickableAdapter and HomeGridAdapter given pages and a null listener. Each goes into a fresh
 * RecyclerView, laid out at 500 by 2000 so holders exist, and row 0 is clicked. The listener
 * records the page id of any page it gets, so the list must stay empty.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page lists: a row with no page, or a list with no listener, opens nothing. */
@RunWith(RobolectricTestRunner::class)
class HomeListAdaptersTest {
    private val pages = listOf("a", "b", "c").map { id -> Home().apply { pageIdentifierBecon = id } }
    private val opened = mutableListOf<String?>()
    private val listener = HomeItemClickListener { opened += it.pageIdentifierBecon }

    private fun tap(adapter: RecyclerView.Adapter<*>, position: Int) {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 2000)
        // Without the layout above, findViewHolderForAdapterPosition returns null and the !!
        // throws.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun rowsWithoutPageOrListenerDoNothing() {
        tap(ItemsAdapter(listOf(null), listener), 0)
        tap(ClickableAdapter(pages, null), 0)
        tap(HomeGridAdapter(pages, null), 0)
        assertTrue(opened.isEmpty())
    }
}
