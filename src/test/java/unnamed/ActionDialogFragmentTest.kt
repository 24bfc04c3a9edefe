/*
 * Drives ActionDialogFragment inside a real LauncherActivity under Robolectric. The show helper
 * attaches the dialog with a title, options and listener, then drains the main looper so the
 * dialog's view exists. One test taps the second row with a synthetic down and up pair and checks
 * that the listener receives both position and text. The other test compares the window width of
 * an 18-row list with that of a one-row list. The companion's options helper is public so that
 * other tests can read a dialog's rows.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The option dialog that the signature rows and the forum's image chooser open. */
@RunWith(RobolectricTestRunner::class)
class ActionDialogFragmentTest {
    /**
     * Built once per test instance. setup runs the activity through create, start and resume, so
     * its fragment manager can commit the dialog.
     */
    private val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    private fun show(options: List<String>, listener: OptionSelectListener) = ActionDialogFragment().apply {
        setOptions("Pick", ArrayList(options), listener)
        show(launcher.supportFragmentManager, "ActionDialogFragment")
        // show only schedules the fragment transaction. Idling the looper runs it, so requireView
        // works straight after this helper returns.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun reportsTheTappedOption() {
        var chosen: Pair<Int, String>? = null
        val dialog = show(listOf("Sign", "Gallery", "Cancel")) { position, value -> chosen = position to value }
        assertEquals(listOf("Sign", "Gallery", "Cancel"), options(dialog))
        assertEquals("Pick", dialog.requireView().findViewById<TextView>(R.id.tv_dialog_title)!!.text)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.dialog_list_recycler_view)!!
        // Child 1 exists only because options, called just above, measured and laid out the list
        // at 480 px wide. The tap aims at that row's vertical centre.
        val y = list.getChildAt(1).let { (it.top + it.bottom) / 2f }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 10 ms apart, form a tap. The x position is 10 px in
        // from the list's left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10f, y, 0))
        assertEquals(1 to "Gallery", chosen)
    }

    @Test
    fun longListsTakeMostOfTheScreen() {
        val dialog = show((1..18).map { "Option $it" }) { _, _ -> }
        // The integer division happens first. For example, on a 1080 px wide screen, 1080 / 10 * 8
        // = 864. An 18-row dialog must take exactly this width, and a one-row dialog must not.
        val width = launcher.resources.displayMetrics.widthPixels / 10 * 8
        assertEquals(width, dialog.dialog!!.window!!.attributes.width)
        assertTrue(show(listOf("One")) { _, _ -> }.dialog!!.window!!.attributes.width != width)
    }

    companion object {
        /** The texts of the dialog's rows, laid out. */
        fun options(dialog: ActionDialogFragment): List<String> {
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.dialog_list_recycler_view)!!
            // The width is exactly 480 px and the height at most 4000 px. Only rows that fit
            // within that height become children and can be read by index.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 480, list.measuredHeight)
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
    }
}
