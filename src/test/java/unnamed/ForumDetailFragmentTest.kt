package unnamed

import android.view.View
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The forum post's image chooser. */
@RunWith(RobolectricTestRunner::class)
class ForumDetailFragmentTest {

    @Test
    fun chooserOpensTheOptionsOrClearsTheImage() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val forum = ForumDetailFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, forum).commitNow()
        val binding = forum.binding!!
        binding.uploadImageView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ActionDialogFragment })
        assertEquals(listOf("Camera", "Gallery", "Cancel"), ActionDialogFragmentTest.options(forum.actionDialog))

        forum.selectedImagePath = "content://image/1"
        binding.uploadImageView.visibility = View.GONE
        binding.selectedImageLayout.visibility = View.VISIBLE
        binding.removeImageView.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.uploadImageView.visibility, binding.selectedImageLayout.visibility))
        assertEquals("", forum.selectedImagePath)
    }
}
