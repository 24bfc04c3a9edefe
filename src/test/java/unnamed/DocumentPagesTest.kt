package unnamed

import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The document page: its drive accounts (DispatchLambda id 10); an account's tap (9) reads its Drive files (11). */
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
        assertEquals("client_id=drive-client&client_secret=drive-secret&refresh_token=drive-refresh-token&grant_type=refresh_token",
            token.body.readUtf8())
        val files = server.takeRequest()
        assertEquals("Bearer a1", files.getHeader("Authorization"))
        assertEquals("'docs@heartsandhands.example' in owners", files.requestUrl!!.queryParameter("q"))
        val documents = launcher.shownScreen as DocumentDetailFragment
        PageLauncher.waitFor { documents.documents != null }
        assertEquals(listOf("Rota.pdf", "Menu.doc"), documents.documents!!.map { it.name })
        assertEquals(2, ((documents.binding!!.contentLayout as RecyclerView).adapter!!).itemCount)
        assertEquals("Shared documents", launcher.title)
    }
}
