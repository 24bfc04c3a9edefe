package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkListsTest {
    private val opened = mutableListOf<String>()
    private val listener = object : LinkClickListener {
        override fun onLinkClick(url: String) { opened += url }
    }

    @Test
    fun linkRowOpensOnlyWebAddresses() {
        val adapter = LinkListAdapter(linkedMapOf("Site" to "https://a.example", "Mail" to "mailto:x@a.example"), listener)
        ScreenHost.tap(adapter, 0)
        ScreenHost.tap(adapter, 1)
        assertEquals(listOf("https://a.example"), opened)
    }

    @Test
    fun valueRowHandsOnItsValueOrEmpty() {
        val adapter = ValueListAdapter(linkedMapOf("a" to "x", "b" to null), listener)
        ScreenHost.tap(adapter, 1)
        ScreenHost.tap(adapter, 0)
        assertEquals(listOf("", "x"), opened)
    }
}
