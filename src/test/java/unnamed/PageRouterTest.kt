/*
 * Checks how LauncherActivity routes to the pages of the shipped manifest. A tap starts an intent
 * instead of changing the screen itself. follow() hands that intent back to the same controller
 * through newIntent, and assertOpened then checks the started activity or the fragment in the page
 * container against the PageScreens tables. The tests cover the bottom bar, the home page list,
 * deep links through CoreActivityWrapper, the login extra, the chat button, the page-list layouts,
 * the "more" list and the settings menu.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.Home
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.launcher.LauncherActivity
import com.sylarel.livechat.activity.LiveChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The launcher opens the manifest's pages: from the bottom bar, the home page and a deep link; the login page and the chat button. */
@RunWith(RobolectricTestRunner::class)
class PageRouterTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    /**
     * setup() takes the activity through create, start and resume, so its views exist on return.
     */
    private fun launch(intent: Intent = Intent(app, LauncherActivity::class.java)) =
        Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()

    private fun ActivityController<LauncherActivity>.page() = get().supportFragmentManager.findFragmentById(R.id.page_container)

    /** Hands the launcher the intent that a tap started, as Android does for the single-top launcher. */
    private fun ActivityController<LauncherActivity>.follow() = apply {
        // nextStartedActivity removes the intent it returns, so each follow() delivers only the
        // latest tap's intent.
        newIntent(shadowOf(get()).nextStartedActivity ?: error("nothing started"))
        ShadowLooper.idleMainLooper()
    }

    private fun RecyclerView.tap(position: Int) {
        // A 4000-pixel square lets many rows be laid out. The second layout after scrollToPosition
        // brings the target row into view before its holder is looked up.
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 4000)
        scrollToPosition(position)
        layout(0, 0, 4000, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun assertOpened(launcher: ActivityController<LauncherActivity>, home: Home) {
        // A page type listed in PageScreens.activities must start that activity. Any other type
        // must put its mapped fragment class into the page container, with the page name as the
        // failure message.
        val activity = PageScreens.activities[home.pageType]
        if (activity != null) assertEquals(activity.name, shadowOf(launcher.get()).nextStartedActivity.component!!.className)
        else assertEquals(home.pageIdentifierBecon, PageScreens.fragments.getValue(home.pageType!!)().javaClass, launcher.page()!!.javaClass)
    }

    @Test
    fun everyPageOpensFromTheBarTheHomePageAndItsDeepLink() {
        val launcher = launch()
        assertTrue(launcher.page() is HomeRootFragment)
        val pages = app.provideManifestData().pages!!
        pages.forEachIndexed { index, home ->
            if (home.pageType == null) return@forEachIndexed
            launcher.get().findViewById<RecyclerView>(R.id.bottom_bar)!!.tap(index)
            assertOpened(launcher.follow(), home)
            // A plain intent brings back the home page, whose list is tapped at the same index as
            // the bar. Both lists are therefore expected to follow manifest order.
            launcher.newIntent(Intent(app, LauncherActivity::class.java))
            ShadowLooper.idleMainLooper()
            (launcher.page()!!.view as RecyclerView).tap(index)
            assertOpened(launcher.follow(), home)
            // The wrapper receives a view URI naming the page and starts the launcher; that intent
            // is then used to build a fresh launcher.
            val link = Robolectric.buildActivity(CoreActivityWrapper::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("heartsandhands://page/${home.pageIdentifier}"))).setup().get()
            val linked = launch(shadowOf(link).nextStartedActivity)
            ShadowLooper.idleMainLooper()
            assertOpened(linked, home)
        }
    }

    @Test
    fun loginPageAndChatButton() {
        // The "open_login" extra alone is expected to show the login fragment.
        assertTrue(launch(Intent(app, LauncherActivity::class.java).putExtra("open_login", true)).page() is LoginPageFragment)
        val launcher = launch()
        ShadowLooper.idleMainLooper()
        launcher.get().findViewById<View>(R.id.chat_button)!!.performClick()
        assertEquals(LiveChatActivity::class.java.name, shadowOf(launcher.get()).nextStartedActivity.component!!.className)
    }

    /** Opens the page named [name] from the home page, as a user does. */
    private fun ActivityController<LauncherActivity>.open(name: String) = apply {
        (page()!!.view as RecyclerView).tap(app.provideManifestData().pages!!.indexOfFirst { it.pageIdentifierBecon == name })
        follow()
    }

    @Test
    fun eachPageListLayoutOpensThePageTapped() {
        // Each name is a page that lists the others in a different layout, and each one is opened
        // from the home page before its list is tapped.
        for (name in listOf("Grid", "Images", "Sheet", "Bar", "Feed", "Cards", "Reorder")) {
            val launcher = launch().open(name)
            val list = launcher.page()!!.view as RecyclerView
            val forum = app.provideManifestData().pages!!.indexOfFirst { it.pageType == "forum" }
            list.tap(forum)
            // The Reorder layout is expected to open the page only on a second tap of the same
            // row.
            if (name == "Reorder") list.tap(forum)
            // The safe call turns "nothing started" into a null compared with "Forum", reported
            // under the layout's name.
            assertEquals(name, "Forum", shadowOf(launcher.get()).nextStartedActivity?.getStringExtra(LauncherActivity.PAGE_IDENTIFIER))
        }
    }

    @Test
    fun moreInTheBarListsThePagesAndOpensOne() {
        val launcher = launch()
        val pages = app.provideManifestData().pages!!
        // The "more" entry is expected to replace the page in place with a ListNavigationFragment,
        // so no follow() is needed.
        launcher.get().findViewById<RecyclerView>(R.id.bottom_bar)!!.tap(pages.indexOfFirst { it.pageIdentifierBecon == "more" })
        ShadowLooper.idleMainLooper()
        (launcher.page() as ListNavigationFragment).view!!.let { it as RecyclerView }.tap(pages.indexOfFirst { it.pageType == "coupon" })
        ShadowLooper.idleMainLooper()
        assertTrue(launcher.page() is com.kotlin.mNative.activity.home.fragments.pages.coupon.view.CouponViewFragment)
    }

    @Test
    fun menuSettingsListTheTopicsAndATapToggles() {
        val launcher = launch()
        shadowOf(launcher.get()).clickMenuItem(0)
        val popup = shadowOf(app).latestPopupWindow
        (popup.contentView as RecyclerView).tap(1)
        ShadowLooper.idleMainLooper()
        // Row 1 of the popup opens the settings; row 1 of its topic list is then tapped.
        val topics = (launcher.page() as SettingsMenuFragment).view!!.findViewById<RecyclerView>(R.id.settings_menu_list)!!
        topics.tap(1)
        val events = app.provideManifestData().topics!![1]
        // The tap is expected to write "1" into the manifest's topic object and to check the row.
        assertEquals("1", events.isSubscribed)
        assertTrue((topics.findViewHolderForAdapterPosition(1)!!.itemView as android.widget.CheckedTextView).isChecked)
    }
}
