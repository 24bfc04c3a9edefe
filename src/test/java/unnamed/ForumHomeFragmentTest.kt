package unnamed

import android.widget.TextView
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The forum's side menu (kind 11) on the forum page's settings: the login for a visitor, the policies, the logout. */
@RunWith(RobolectricTestRunner::class)
class ForumHomeFragmentTest {
    private val launcher = PageLauncher.open("2001_1")
    private val forum = launcher.shownScreen as ForumHomeFragment

    private fun tap(item: Int) = forum.binding!!.forumMenu.tapRow(item - 1)

    @Test
    fun askOpensTheLoginForAVisitorAndAPolicyShowsItsText() {
        tap(1)
        val login = shadowOf(launcher).nextStartedActivity
        assertEquals("add_answer", login.getStringExtra("action"))
        assertTrue(Robolectric.buildActivity(LauncherActivity::class.java, login).setup().get().shownScreen is LoginPageFragment)
        tap(5)
        assertEquals("Your questions are seen only by the forum.", (forum.childFragmentManager.fragments.single().view as TextView).text)
    }

    @Test
    fun logoutTellsTheAppAndForgetsTheUser() {
        PageLauncher.app.forceUpdateUserRecord(CoreUserInfo().apply { appId = "heartsandhands"; userId = "7"; userName = "Ann" })
        ShadowLooper.idleMainLooper()
        tap(6)
        val logout = shadowOf(PageLauncher.app).broadcastIntents.last()
        assertEquals(LogoutNotifier.ACTION_LOGOUT to "7", logout.action to logout.getStringExtra("userId"))
        ShadowLooper.idleMainLooper()
        assertEquals(null, PageLauncher.app.provideLoggedUserData())
    }
}
