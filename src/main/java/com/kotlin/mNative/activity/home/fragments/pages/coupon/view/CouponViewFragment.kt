/*
 * Builds the coupon in code, with no layout file. A vertical root holds a frame, in which the
 * front and back texts lie stacked, and under it the zigzag strip. The texts come from the "front"
 * and "back" arguments. The views and both flip animators are kept in fields that outlive
 * onCreateView.
 */
package com.kotlin.mNative.activity.home.fragments.pages.coupon.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.kotlin.mNative.util.ZigzagView
import unnamed.DispatchLambda
import unnamed.PageFragment

/** A coupon: its front (the page's "front") with the zigzag edge; a tap on the edge turns it over to its back ("back"). */
class CouponViewFragment : PageFragment() {
    var binding: CouponViewBinding? = null
    var flipOutAnimator: Animator? = null
    var flipInAnimator: Animator? = null
    val mHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val zigzagView = ZigzagView(context)
        val card = FrameLayout(context)
        // A missing argument gives a null text, which the TextView shows as empty.
        val binding = CouponViewBinding(LinearLayout(context), TextView(context).apply { text = arguments?.getString("front") },
            TextView(context).apply { text = arguments?.getString("back") }, zigzagView)
        // The back starts hidden, so only the front shows where the two overlap in the frame.
        binding.backLayout.visibility = View.GONE
        card.addView(binding.frontLayout)
        card.addView(binding.backLayout)
        binding.root.orientation = LinearLayout.VERTICAL
        binding.root.addView(card)
        // The strip spans the full width and is 24 pixels high.
        binding.root.addView(zigzagView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24))
        // Both animators last 300 ms and have no target yet. Flip out turns a face from flat to
        // edge-on at 90 degrees. Flip in brings the other face from edge-on at -90 back to flat.
        flipOutAnimator = ObjectAnimator.ofFloat(null, "rotationY", 0f, 90f).setDuration(300)
        flipInAnimator = ObjectAnimator.ofFloat(null, "rotationY", -90f, 0f).setDuration(300)
        zigzagView.setOnClickListener { DispatchLambda(5, zigzagView, this)(it) }
        this.binding = binding
        return binding.root
    }
}

class CouponViewBinding(val root: LinearLayout, val frontLayout: View, val backLayout: View, val zigzagView: ZigzagView)
