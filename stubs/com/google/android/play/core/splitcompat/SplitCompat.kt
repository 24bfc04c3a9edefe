// Stand-in for Play's split install (SplitCompat), which no registry serves: this build is one
// whole APK, so there are no split parts to install.
package com.google.android.play.core.splitcompat

import android.content.Context

object SplitCompat {
    @JvmStatic
    fun install(context: Context) = true
}
