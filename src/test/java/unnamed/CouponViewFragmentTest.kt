/*
 * Opens the coupon page (2003_1) and turns it with a click on the zigzag view. Right after the
 * click both faces are visible. Only after 300 ms of main-looper time is the front hidden, so the
 * turn finishes as a timed step and the back's text is then read.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The coupon page: its faces; a tap on the zigzag edge turns it over (DispatchLambda id 5). */
@RunWith(RobolectricTestRunner::class)
class CouponViewFragmentTest {
    @Test
    fun zigzagTapTurnsTheCouponOver() {
        val binding = (PageLauncher.open("2003_1").shownScreen as CouponViewFragment).binding!!
        assertEquals("10% off your first visit", (binding.frontLayout as TextView).text)
        binding.zigzagView.performClick()
        assertEquals(View.VISIBLE to View.VISIBLE, binding.backLayout.visibility to binding.frontLayout.visibility)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, binding.frontLayout.visibility)
        assertEquals("Code WELCOME10", (binding.backLayout as TextView).text)
    }
}
