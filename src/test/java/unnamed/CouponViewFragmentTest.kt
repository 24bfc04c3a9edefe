package unnamed

import android.view.View
import com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CouponViewFragmentTest {
    @Test
    fun zigzagTapTurnsTheCouponOver() {
        val coupon = ScreenHost.show(CouponViewFragment())
        val binding = coupon.binding!!
        binding.zigzagView.performClick()
        assertTrue(coupon.flipOutAnimator!!.isStarted && coupon.flipInAnimator!!.isStarted)
        assertEquals(View.VISIBLE, binding.backLayout.visibility)
        assertEquals(View.VISIBLE, binding.frontLayout.visibility)
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, binding.frontLayout.visibility)
    }
}
