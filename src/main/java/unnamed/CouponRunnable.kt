package unnamed

import android.view.View
import com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment

/** Kind 2: once the flip is over, the coupon's front is hidden behind its back. */
class CouponRunnable(private val fragment: CouponViewFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) fragment.binding?.frontLayout?.visibility = View.GONE
    }
}
