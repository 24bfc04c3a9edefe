package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.heartsandhands.R
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.globalmodel.BaseData
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.MyQuestionFragment
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The forum's side menu (kind 11): its pages for a logged user, the login for others, and the logout. */
@RunWith(RobolectricTestRunner::class)
class ForumHomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    private val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    private val forum = ForumHomeFragment().apply {
        arguments = Bundle().apply {
            putParcelable("forumResponseModel", ForumResponseModel(ForumSetting(false), ForumCmsInfo("terms", "privacy")))
            putString("pageIdentifier", "forum_1")
        }
    }

    private fun tap(id: Int) {
        if (forum.view == null) activity.supportFragmentManager.beginTransaction().add(R.id.page_container, forum).commitNow()
        val menu = forum.binding!!.forumMenu
        menu.measure(0, 0)
        menu.layout(0, 0, 500, 2000)
        menu.findViewHolderForAdapterPosition(id - 1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loggedOutMenuAsksForLoginAndShowsPolicies() {
        app.forceLoggedOut()
        ShadowLooper.idleMainLooper()
        tap(2)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("add_answer", login.getStringExtra("action"))
        assertTrue(login.getBooleanExtra("open_login", false))
        assertEquals(View.GONE, forum.binding!!.addQuestion.visibility)
        assertEquals(View.GONE, forum.binding!!.header.root.visibility)
        tap(5)
        val policy = forum.childFragmentManager.fragments.single() as PolicyFragment
        assertEquals("privacy", (policy.view as TextView).text)
        tap(6)
        assertEquals("forum_1", shadowOf(activity).nextStartedActivity.getStringExtra("pageIdentifier"))
    }

    @Test
    fun loggedInMenuOpensPagesAndLogsOut() {
        app.manifest = BaseData().apply { appData.appId = "42" }
        app.forceUpdateUserRecord(CoreUserInfo().apply { appId = "42"; userId = "7"; userName = "Ann" })
        ShadowLooper.idleMainLooper()
        tap(2)
        assertEquals("Ann", forum.binding!!.root.findViewById<TextView>(R.id.user_name_tv)!!.text)
        val page = forum.childFragmentManager.fragments.single() as MyQuestionFragment
        assertEquals("forum_1", page.arguments!!.getString("pageIdentifier"))
        tap(6)
        val logout = shadowOf(app).broadcastIntents.last()
        assertEquals(LogoutNotifier.ACTION_LOGOUT, logout.action)
        assertEquals("7", logout.getStringExtra("userId"))
        assertEquals(null, app.provideLoggedUserData())
    }
}
