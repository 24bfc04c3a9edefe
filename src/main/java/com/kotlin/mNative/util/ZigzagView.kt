package com.kotlin.mNative.util

import android.content.Context
import android.view.View

/** The coupon's torn (zigzag) edge; tapping it turns the coupon over. */
class ZigzagView(context: Context) : View(context)
