/*
 * Stores a logged user, opens the forum page and taps its first menu row, then checks the post
 * page that shows as the forum's only child fragment. Its arguments must allow users to add
 * questions. Its image is chosen through the action dialog, answered from the gallery and then
 * removed.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The forum's "Ask a question" for a logged user: the post page, whose image is chosen from the gallery and removed. */
@RunWith(RobolectricTestRunner::class)
class ForumDetailFragmentTest {
    @Test
    fun askOpensThePostPageWhoseImageIsChosenAndRemoved() {
        PageLauncher.app.forceUpdateUserRecord(CoreUserInfo().apply { appId = "heartsandhands"; userId = "7"; userName = "Ann" })
        val launcher = PageLauncher.open("2001_1")
        val forum = launcher.shownScreen as ForumHomeFragment
        forum.binding!!.forumMenu.tapRow(0)
        val post = forum.childFragmentManager.fragments.single() as ForumDetailFragment
        assertEquals(true, post.requireArguments().getParcelable<ForumResponseModel>("forumResponseModel")!!.setting!!.allowUserToAddQues)
        val binding = post.binding!!
        binding.uploadImageView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Camera", "Gallery", "Cancel"), ActionDialogFragmentTest.options(post.actionDialog))
        val options = post.actionDialog.requireView().findViewById<RecyclerView>(R.id.dialog_list_recycler_view)!!
        // Row 1 is Gallery; a down and an up at that row's vertical middle select it.
        val y = options.getChildAt(1).let { (it.top + it.bottom) / 2f }
        val time = SystemClock.uptimeMillis()
        options.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        options.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10f, y, 0))
        // The gallery choice must start a GET_CONTENT activity for a result, which is answered
        // here with a file URI.
        val pick = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/photo.jpg")))
        // The chosen URI is kept as a string and the selected image layout becomes visible.
        assertEquals("file:///sdcard/photo.jpg" to View.VISIBLE, post.selectedImagePath to binding.selectedImageLayout.visibility)
        binding.removeImageView.performClick()
        // Removing the image shows the upload button again, hides the selection and clears the
        // path to an empty string.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.uploadImageView.visibility, binding.selectedImageLayout.visibility))
        assertEquals("", post.selectedImagePath)
    }
}
