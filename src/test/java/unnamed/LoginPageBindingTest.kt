/*
 * Serves a small PNG from a local MockWebServer as the login logo, opens the forum page, taps its
 * first menu item and builds the login screen from the intent that tap starts. It then waits for
 * the logo to arrive, checks the heading's alignment and collects the on-screen box of every
 * visible leaf view. The test expects more than twenty boxes, with no two overlapping.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.google.android.material.textfield.TextInputLayout
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The login page, opened from a forum item that needs a login: its views one under another, its logo and heading. */
@RunWith(RobolectricTestRunner::class)
class LoginPageBindingTest {

    @Test
    fun forumItemOpensTheLoginPageLaidOutWithItsLogoAndCentredHeading() {
        MockWebServer().use { server ->
            val png = Buffer().apply { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, outputStream()) }
            server.enqueue(MockResponse().setBody(png))
            server.start(8080) // the shipped manifest's login logo: http://localhost:8080/logo.png
            val forum = Robolectric.buildActivity(LauncherActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                LauncherActivity::class.java).putExtra("pageIdentifier", "Forum")).setup().get()
            val menu = forum.findViewById<RecyclerView>(R.id.forum_menu)!!
            PageLauncher.layOut(menu)
            menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // The login activity is built from the intent the forum tap started, so it receives
            // the extras that the tap passed.
            val login = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(forum).nextStartedActivity).setup().get()
            val root = login.supportFragmentManager.findFragmentById(R.id.page_container)!!.view as ViewGroup
            // Data binding stores a layout's binding in its root view's tag under this id.
            val page = root.getTag(androidx.databinding.library.R.id.dataBinding) as LoginPageBinding
            // The image loads off the main thread. Up to 200 rounds of idling plus a 50 ms sleep
            // give it about ten seconds before the assertion below reports a failure.
            for (i in 0 until 200) {
                ShadowLooper.idleMainLooper()
                if (page.logoImage.drawable is BitmapDrawable) break
                Thread.sleep(50)
            }
            // takeRequest waits at most one second and returns null when nothing arrived, so the
            // comparison fails instead of hanging.
            assertEquals("/logo.png", server.takeRequest(1, TimeUnit.SECONDS)?.path)
            assertTrue(page.logoImage.drawable is BitmapDrawable)
            assertEquals(View.TEXT_ALIGNMENT_CENTER, page.titleText.textAlignment)

            val shown = mutableListOf<Rect>()
            fun collect(view: View) {
                if (view.visibility != View.VISIBLE) return
                // Groups with children are descended into. A TextInputLayout is counted as one box
                // rather than as its inner views.
                if (view is ViewGroup && view !is TextInputLayout && view.childCount > 0) return (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
                // Each view's bounds are converted into root coordinates. Empty boxes, with zero
                // width or height, are dropped so that collapsed views do not count.
                Rect(0, 0, view.width, view.height).also { root.offsetDescendantRectToMyCoords(view, it) }.takeUnless { it.isEmpty }?.let(shown::add)
            }
            collect(page.loginLayout.parent as View)
            assertTrue(shown.size > 20)
            // Each box is compared only with later ones, so every pair is checked once.
            // Rect.intersects needs a positive overlap, so boxes that only share an edge pass.
            shown.forEachIndexed { i, rect -> shown.drop(i + 1).forEach { assertFalse("$rect overlaps $it", Rect.intersects(rect, it)) } }
        }
    }
}
