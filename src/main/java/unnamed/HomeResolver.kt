package unnamed

import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.Home

object HomeResolver {
    /** The page with the given identifier (or name, as the page lists pass it), from [pages] or else from the manifest's pages. */
    @JvmStatic
    fun getHomePage(data: BaseData, pageIdentifier: String, pages: List<Home>?, fromCache: Boolean): Home? =
        (pages ?: data.pages)?.firstOrNull { it.pageIdentifier == pageIdentifier || it.pageIdentifierBecon == pageIdentifier }
}
