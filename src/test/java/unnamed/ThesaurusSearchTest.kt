/*
 * Checks that a search on the thesaurus page sends the trimmed word to the thesaurus URL saved in
 * ClientConfig and shows the synonyms from the XML answer, one per line.
 */
package unnamed

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The thesaurus page: a search (DispatchLambda id 12) asks the thesaurus and shows the synonyms. */
@RunWith(RobolectricTestRunner::class)
class ThesaurusSearchTest {
    @Test
    fun searchAsksTheThesaurusAndShowsSynonyms() = MockWebServer().use { server ->
        server.enqueue(MockResponse().setBody("<entry_list><entry><sens><syn>glad</syn><syn>merry</syn></sens></entry></entry_list>"))
        // Points the page at the mock server, so that the request below can be read back from it.
        ClientConfig(PageLauncher.app).saveValue("thesaurus_url", server.url("/").toString())
        val binding = (PageLauncher.open("2012_1").shownScreen as ThesaurusSearchFragment).binding!!
        binding.searchField.setText("  happy ")
        binding.searchButton.performClick()
        // The spaces around the word in the field are gone from the path.
        assertEquals("/api/v1/references/thesaurus/xml/happy?key=YOUR_DICTIONARY_API_KEY", server.takeRequest().path)
        // Waits until the result text is filled in, because the reply arrives later than the
        // click.
        PageLauncher.waitFor { binding.resultView.text.isNotEmpty() }
        assertEquals("glad\nmerry", binding.resultView.text.toString())
    }
}
