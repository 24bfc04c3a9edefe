/*
 * Opens the document page (2005_1), whose root view is a list of drive accounts. The tests check
 * the requests an account's tap makes, all against one MockWebServer. A Drive account first trades
 * its refresh token for an access token at /oauth2/v4/token, then lists files filtered by owner,
 * sending that token as Bearer. The OneDrive account goes straight to /me/drive/root/children with
 * its stored token. The shown screen then becomes DocumentDetailFragment, and waitFor blocks until
 * its documents arrive. Page 2005_2 names a page that no longer exists, and opening it shows a
 * toast.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The document page: its drive accounts (DispatchLambda id 10), or "page not found" for a page gone (show404Page 1); an
 * account's tap (9) reads its files (11) from the drive its type names.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {
    @Test
    fun accountTapListsItsDriveDocuments() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"access_token":"a1"}"""))
        server.enqueue(MockResponse().setBody("""{"files":[{"name":"Rota.pdf"},{"name":"Menu.doc"}]}"""))
        ClientConfig(PageLauncher.app).saveValue("google_api_url", server.url("/").toString())
        val launcher = PageLauncher.open("2005_1")
        (launcher.shownScreen.view as RecyclerView).tapRow(0)
        val token = server.takeRequest()
        assertEquals("/oauth2/v4/token", token.path)
        // The form body of the refresh grant carries the client id, secret and refresh token of
        // the account at row 0.
        assertEquals("client_id=drive-client&client_secret=drive-secret&refresh_token=drive-refresh-token&grant_type=refresh_token",
            token.body.readUtf8())
        val files = server.takeRequest()
        assertEquals("Bearer a1", files.getHeader("Authorization"))
        // The q filter limits the files to those owned by the account's address.
        assertEquals("'docs@heartsandhands.example' in owners", files.requestUrl!!.queryParameter("q"))
        val documents = launcher.shownScreen as DocumentDetailFragment
        PageLauncher.waitFor { documents.documents != null }
        assertEquals(listOf("Rota.pdf", "Menu.doc"), documents.documents!!.map { it.name })
        assertEquals(2, ((documents.binding!!.contentLayout as RecyclerView).adapter!!).itemCount)
        // The activity title switches to the document page's title.
        assertEquals("Shared documents", launcher.title)
    }

    @Test
    fun aOneDriveAccountListsItsOneDriveFilesAndTheAppsDriveItsOwnersDriveFiles() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("""{"value":[{"name":"Budget.xlsx","id":"i1","webUrl":"https://onedrive.example/i1"}]}"""))
        server.enqueue(MockResponse().setBody("""{"access_token":"a2"}"""))
        server.enqueue(MockResponse().setBody("""{"files":[{"name":"Logo.png"}]}"""))
        listOf("google_api_url", "onedrive_api_url").forEach { ClientConfig(PageLauncher.app).saveValue(it, server.url("/").toString()) }
        val launcher = PageLauncher.open("2005_1")
        val accounts = launcher.shownScreen.view as RecyclerView
        accounts.tapRow(2)
        val files = server.takeRequest()
        // OneDrive is called with the stored token as it is, without any exchange.
        assertEquals("/me/drive/root/children" to "Bearer onedrive-token", files.path to files.getHeader("Authorization"))
        val documents = launcher.shownScreen as DocumentDetailFragment
        PageLauncher.waitFor { documents.documents != null }
        assertEquals(listOf("Budget.xlsx"), documents.documents!!.map { it.name })
        // Going back returns to the account list, so row 1 can be tapped in the same activity.
        launcher.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        accounts.tapRow(1)
        // Row 1 is the app's own drive, with its own client and refresh token.
        assertEquals("client_id=app-drive-client&client_secret=app-drive-secret&refresh_token=app-drive-refresh-token&grant_type=refresh_token",
            server.takeRequest().body.readUtf8())
        assertEquals("'app@heartsandhands.example' in owners", server.takeRequest().requestUrl!!.queryParameter("q"))
    }

    @Test
    fun show404PageAsTheNumber1ShowsPageNotFound() {
        PageLauncher.open("2005_2")
        // The toast names the page that could not be found.
        assertEquals("Page not found: old_documents", ShadowToast.getTextOfLatestToast())
    }
}
