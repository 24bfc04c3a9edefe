package unnamed

import android.content.Intent
import android.view.View
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlashCardsTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun shareWaitsForTheStoreAndSharesOnce() {
        server.enqueue(MockResponse().setResponseCode(200))
        val activity = ScreenHost.activity()
        ClientConfig(activity).saveValue("app_store_url", server.url("/").toString())
        val cards = PollResultHolder(activity, listOf(FlashCard("Card A", "u")))
        val list = ScreenHost.tap(cards, 0) { (it as FlashCardHolder).binding.shareButton }
        assertEquals("/store/apps/details?id=" + activity.packageName, server.takeRequest(30, TimeUnit.SECONDS)!!.path)
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (cards.shareCount > 0) break
            Thread.sleep(50)
        }
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals("Card A\nu", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(1, cards.shareCount)
        assertEquals(View.GONE, (list.findViewHolderForAdapterPosition(0) as FlashCardHolder).binding.progressBar.visibility)
    }
}
