// Stand-in for Play's split install (SplitCompat), which no registry serves: this build is one
// whole APK, so there are no split parts to install.
package unnamed

import android.content.Context

object ComponentInstaller {
    @JvmStatic
    fun install(context: Context, emulated: Boolean) = true
}
