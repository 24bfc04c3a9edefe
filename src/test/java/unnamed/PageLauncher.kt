package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Test helper: the launcher opened at a page of the shipped manifest, as a deep link or a page tap opens it. */
object PageLauncher {
    val app get() = RuntimeEnvironment.getApplication() as AppyApplication

    fun open(pageIdentifier: String): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(app, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, pageIdentifier)).setup().get()

    /** Idles the main looper until [done], for what comes from a background thread. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}

/** The screen on top: the page shown, or what it opened over it (not the image loader's own fragment). */
val LauncherActivity.shownScreen: Fragment get() = supportFragmentManager.fragments.last { it.id != 0 }

/** Lays the list out and taps row [position] (its [view] when given). */
fun RecyclerView.tapRow(position: Int, view: (RecyclerView.ViewHolder) -> View = { it.itemView }) {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 1600)
    view(findViewHolderForAdapterPosition(position)!!).performClick()
    ShadowLooper.idleMainLooper()
}

