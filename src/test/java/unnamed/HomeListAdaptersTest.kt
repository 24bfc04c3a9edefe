package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home
import com.kotlin.mNative.activity.home.fragments.notificationsettings.model.Topics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page lists: a tap on a row opens its page through the list's listener (kinds 15 to 27). */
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
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun rowsOpenTheirPage() {
        tap(ItemsAdapter(pages, listener), 2)
        tap(GridAdapter(pages, listener), 1)
        tap(ItemListAdapter(pages, listener), 0)
        tap(SheetAdapter(pages, listener), 2)
        tap(FeedAdapter(pages, listener), 0)
        tap(FeedAdapter(pages, listener), 1)
        tap(ClickableAdapter(pages, listener), 1)
        tap(HomeListHolder(pages, listener), 2)
        assertEquals(listOf("c", "b", "a", "c", "a", "b", "b", "c"), opened)
    }

    @Test
    fun rowsWithoutPageOrListenerDoNothing() {
        tap(ItemsAdapter(listOf(null), listener), 0)
        tap(ClickableAdapter(pages, null), 0)
        tap(HomeListHolder(pages, null), 0)
        assertTrue(opened.isEmpty())
    }

    @Test
    fun topicTapTogglesSubscription() {
        val topics = listOf(Topics("news", "0"), Topics("offers", null, true))
        val adapter = TopicsAdapter(topics)
        tap(adapter, 0)
        tap(adapter, 1)
        assertEquals("1", topics[0].isSubscribed)
        assertTrue(topics[0].isSubscriptionVisible)
        assertEquals("0", topics[1].isSubscribed)
        assertFalse(topics[1].isSubscriptionVisible)
    }
}
