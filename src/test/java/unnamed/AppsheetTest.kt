package unnamed

import android.view.ViewGroup
import com.ai.core.customviews.iconview.CoreAIIconView
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.BaseData
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AppsheetIntentData
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AsIntentData
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TokenResponse
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The Appsheet page: its delete mode (kind 28) and the sheet fetch (the default kind). */
@RunWith(RobolectricTestRunner::class)
class AppsheetTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication

    @Test
    fun deleteIconTogglesDeleteMode() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        app.manifest = BaseData().apply { appData.headerBackgroundColor = "#112233" }
        val page = AppsheetMainFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.page_container, page).commitNow()
        val icon = (page.view as ViewGroup).getChildAt(0) as CoreAIIconView
        icon.performClick()
        assertTrue(page.isDeleteMode && page.sheetAdapter!!.showDelete && page.view!!.isActivated)
        assertEquals("appyslim-ui-delete-x", icon.text.toString())
        assertEquals(0xff112233.toInt(), icon.currentTextColor)
        icon.performClick()
        assertFalse(page.isDeleteMode || page.sheetAdapter!!.showDelete)
        assertEquals("icon-trash-1", icon.text.toString())
    }

    /** A table chosen in the sheet menu: its rows are read (the default kind), shown (DispatchLambda id 0) and kept. */
    @Test
    fun choosingATableShowsAndKeepsItsRows() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"valueRanges":[{"values":[["a","b"],["c","d"]]}]}"""))
            server.enqueue(MockResponse().setBody("{}"))
            ClientConfig(app).saveValue("sheets_api_url", server.url("/").toString())
            val intentData = AppsheetIntentData().apply { asIntentData = AsIntentData() }
            DataSourceFactory.accessToken = "g"
            val page = ScreenHost.show(AppsheetMainFragment())
            app.initializeAppsheetIntentData(intentData)
            val menu = FragmentActionHandler(page, 1)
            menu.onSheetAction(TableInfo("R&D", "S1", "t1"), 0, "click_sheet")
            waitFor { page.isSheetLoaded }
            val rows = listOf(listOf("a", "b"), listOf("c", "d"))
            assertEquals(rows, page.sheetAdapter!!.rows)
            val request = server.takeRequest()
            val path = request.path!!
            assertTrue(path, path.startsWith("/v4/spreadsheets/S1/values:batchGet?ranges="))
            assertTrue(path, path.contains("R%26D") && path.endsWith("&access_token=g"))
            assertEquals("Bearer g", request.getHeader("Authorization"))
            menu.onSheetAction(TableInfo("Empty", "S1", "t2"), 0, "click_sheet")
            waitFor { page.isSheetLoaded }
            assertEquals(emptyList<List<String>>(), page.sheetAdapter!!.rows)
            assertEquals(mapOf("t1" to rows, "t2" to emptyList()), intentData.asIntentData!!.asKeyData)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
