/*
 * Builds a LauncherActivity on the forum page 2001_1 for each test and drives the forum's side
 * menu through tap, which counts items from 1. loginPage taps the first item, hands the started
 * login intent back to the same controller with newIntent, and returns the data binding of the
 * screen that then shows. The tests cover a visitor being sent to login, a policy's text, sign-in
 * by e-mail and by Google account, a refused empty e-mail, and logout.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.AsyncTask
import android.widget.TextView
import com.google.gson.JsonParser
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The forum's side menu (kind 11) on the forum page's settings: the login for a visitor and signing in there, the policies, the logout. */
@RunWith(RobolectricTestRunner::class)
class ForumHomeFragmentTest {
    /**
     * Built at construction, and JUnit makes a new instance for each test, so every test starts
     * from a fresh launcher.
     */
    private val controller = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(PageLauncher.app, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, "2001_1")).setup()
    private val launcher = controller.get()
    private val forum = launcher.shownScreen as ForumHomeFragment

    /**
     * Item 1 is row 0 of the menu.
     */
    private fun tap(item: Int) = forum.binding!!.forumMenu.tapRow(item - 1)

    /** Taps "Ask a question" and gives the login it asks for to the launcher (single-top, so the same one): the login page. */
    private fun loginPage(): LoginPageBinding {
        tap(1)
        // The login intent is delivered to the existing activity rather than a new one, so its
        // shown screen becomes the login page.
        controller.newIntent(shadowOf(launcher).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        return launcher.shownScreen.requireView().getTag(androidx.databinding.library.R.id.dataBinding) as LoginPageBinding
    }

    @Test
    fun askOpensTheLoginForAVisitorAndAPolicyShowsItsText() {
        tap(1)
        val login = shadowOf(launcher).nextStartedActivity
        // For a visitor, the ask item starts a login carrying the action add_answer.
        assertEquals("add_answer", login.getStringExtra("action"))
        assertTrue(Robolectric.buildActivity(LauncherActivity::class.java, login).setup().get().shownScreen is LoginPageFragment)
        tap(5)
        // Item 5 is a policy, whose text shows as the forum's only child fragment.
        assertEquals("Your questions are seen only by the forum.", (forum.childFragmentManager.fragments.single().view as TextView).text)
    }

    @Test
    fun signInWithTheTypedEmailStoresTheUserSendsThePushTokenAndReturnsToThePostPage() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            ClientConfig(PageLauncher.app).saveValue("push_token_url", server.url("/push").toString())
            val page = loginPage()
            page.emailEditText.setText("ann@example.org")
            page.signInButton.performClick()
            // Waits for the single request to the push URL.
            PageLauncher.waitFor { server.requestCount == 1 }
            val user = PageLauncher.app.provideLoggedUserData()!!
            assertEquals("ann@example.org", user.userEmail)
            // The push body's userId must equal the stored user's id read as a number.
            assertEquals(user.userId.toInt(), JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject["userId"].asInt)
            tap(1)
            // Once logged in, the ask item opens the post page instead of the login.
            assertTrue(forum.childFragmentManager.fragments.single() is ForumDetailFragment)
            // Reopening the page must keep the same stored user.
            PageLauncher.open("2001_1")
            assertEquals(user.userId, PageLauncher.app.provideLoggedUserData()?.userId)
        }
    }

    @Test
    fun anEmptyEmailIsRefusedWithThePageText() {
        val page = loginPage()
        page.signInButton.performClick()
        // An empty e-mail is refused on the field itself, and the login page stays shown.
        assertEquals("Please enter your e-mail", page.emailEditText.error?.toString())
        assertTrue(launcher.shownScreen is LoginPageFragment)
    }

    @Test
    fun theGoogleButtonSignsInTheDevicesGoogleAccount() {
        // A com.google account on the shadow account manager is the one the Google button must
        // sign in.
        shadowOf(AccountManager.get(PageLauncher.app)).addAccount(Account("ann@gmail.com", "com.google"))
        val google = loginPage().googleButtonLabel
        assertEquals("Sign in with Google" to true, google.text.toString() to google.isShown)
        google.performClick()
        PageLauncher.waitFor { PageLauncher.app.provideLoggedUserData()?.userEmail == "ann@gmail.com" }
        assertTrue(launcher.shownScreen is ForumHomeFragment)
    }

    @Test
    fun logoutTellsTheAppAndForgetsTheUser() {
        loginPage().apply { emailEditText.setText("ann@example.org") }.signInButton.performClick()
        PageLauncher.waitFor { PageLauncher.app.provideLoggedUserData() != null }
        val userId = PageLauncher.app.provideLoggedUserData()!!.userId
        tap(6)
        val logout = shadowOf(PageLauncher.app).broadcastIntents.last()
        // Logout broadcasts ACTION_LOGOUT with the user's id as a string extra.
        assertEquals(LogoutNotifier.ACTION_LOGOUT to userId, logout.action to logout.getStringExtra("userId"))
        val users = PageLauncher.app.provideCoreComponent().provideAppDatabase().coreUserDao()
        // The DAO is queried on a pool thread, repeatedly, until it finds no logged user for the
        // app.
        PageLauncher.waitFor { LoggedUserTask(users, "heartsandhands").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get() == null }
        assertEquals(null, PageLauncher.app.provideLoggedUserData())
    }
}
