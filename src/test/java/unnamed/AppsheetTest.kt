/*
 * Opens the Appsheet page (2002_1) as an AppsheetMainFragment and drives it through its root's
 * children: child 0 is the delete icon, child 1 opens the table menu, and child 2 is the empty
 * state. The network tests point google_api_url and sheets_api_url at one MockWebServer and queue
 * two answers in order. The token reply comes first and the sheet values second, so the page's
 * first request must be the token exchange. Menu choices go through the ActionBottomSheet that the
 * page adds to its child fragment manager. waitFor blocks until isSheetLoaded turns true.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ai.core.customviews.iconview.CoreAIIconView
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The Appsheet page: its delete mode (kind 28), and its table menu, whose choice loads the table with the token answered
 * (the sheet fetch), or shows the empty state for a table with no id.
 */
@RunWith(RobolectricTestRunner::class)
class AppsheetTest {
    @Test
    fun deleteIconTogglesDeleteMode() {
        val page = PageLauncher.open("2002_1").shownScreen as AppsheetMainFragment
        val icon = (page.view as ViewGroup).getChildAt(0) as CoreAIIconView
        // Each click flips the mode on the fragment, its adapter and the root's activated state.
        // Two clicks must restore every flag and the icon glyph.
        icon.performClick()
        assertTrue(page.isDeleteMode && page.sheetAdapter!!.showDelete && page.view!!.isActivated)
        assertEquals("appyslim-ui-delete-x", icon.text.toString())
        icon.performClick()
        assertFalse(page.isDeleteMode || page.sheetAdapter!!.showDelete)
        assertEquals("icon-trash-1", icon.text.toString())
    }

    @Test
    fun aTableChosenInTheMenuShowsItsRows() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"access_token":"g1"}"""))
        server.enqueue(MockResponse().setBody("""{"valueRanges":[{"values":[["a","b"],["c","d"]]}]}"""))
        // Both keys are saved before the page opens, so the requests the page makes go to the mock
        // server.
        listOf("google_api_url", "sheets_api_url").forEach { ClientConfig(PageLauncher.app).saveValue(it, server.url("/").toString()) }
        val page = PageLauncher.open("2002_1").shownScreen as AppsheetMainFragment
        // The app must supply Appsheet intent data before the menu is used.
        assertTrue(PageLauncher.app.provideAppsheetIntentData() != null)
        (page.view as ViewGroup).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        // single() fails unless the menu is exactly one child fragment.
        val menu = page.childFragmentManager.fragments.single() as ActionBottomSheet
        ((menu.view as LinearLayout).getChildAt(0) as TextView).performClick()
        // The token request is a form body, and its third &-separated field carries the refresh
        // token.
        assertEquals("refresh_token=sheets-refresh-token", server.takeRequest().body.readUtf8().split("&")[2])
        val sheet = server.takeRequest()
        // The sheet request must carry g1 from the first reply in two places: as the access_token
        // parameter at the end of the path, and as a Bearer header.
        assertTrue(sheet.path!!, sheet.path!!.startsWith("/v4/spreadsheets/volunteers-sheet/") && sheet.path!!.endsWith("&access_token=g1"))
        assertEquals("Bearer g1", sheet.getHeader("Authorization"))
        PageLauncher.waitFor { page.isSheetLoaded }
        // Each inner list is one row of the values array in the second reply.
        assertEquals(listOf(listOf("a", "b"), listOf("c", "d")), page.sheetAdapter!!.rows)
        ShadowLooper.idleMainLooper()
        // After loading and another idle, the menu sheet must no longer be in the child fragment
        // manager.
        assertTrue(page.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun aTableChosenAfterOneWithNoIdShowsItsRows() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"access_token":"g1"}"""))
        server.enqueue(MockResponse().setBody("""{"valueRanges":[{"values":[["a","b"]]}]}"""))
        listOf("google_api_url", "sheets_api_url").forEach { ClientConfig(PageLauncher.app).saveValue(it, server.url("/").toString()) }
        val page = PageLauncher.open("2002_1").shownScreen as AppsheetMainFragment
        // choose opens the menu, idles, taps the row at index table, and idles again. Each call
        // goes through a fresh ActionBottomSheet.
        val choose = { table: Int ->
            (page.view as ViewGroup).getChildAt(1).performClick()
            ShadowLooper.idleMainLooper()
            (((page.childFragmentManager.fragments.single() as ActionBottomSheet).view as LinearLayout).getChildAt(table) as TextView).performClick()
            ShadowLooper.idleMainLooper()
        }
        choose(1)
        // Table 1 is the one with no id, so the list is hidden in favour of the empty state.
        assertEquals(View.GONE, page.binding!!.recyclerView.visibility)
        choose(0)
        PageLauncher.waitFor { page.isSheetLoaded }
        assertEquals(View.VISIBLE, page.binding!!.recyclerView.visibility)
        // Choosing table 0 afterwards must undo the empty state: the list comes back and child 2
        // is hidden again.
        assertEquals(View.GONE, (page.view as ViewGroup).getChildAt(2).visibility)
    }
}
