package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.Home
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DefaultGoogleDriveListItem
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentDriveItem
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentExtention
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DocumentPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.document.model.DriveList
import com.kotlin.mNative.activity.home.fragments.pages.document.model.OneDriveListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocumentPagesTest {
    private fun page() = ScreenHost.show(DocumentDetailFragmentStateHolder().apply {
        arguments = android.os.Bundle().apply { putString("pageIdentifier", "doc1") }
    })

    @Test
    fun pageResponseListsAccountsInOrderAndShows404() {
        val page = page()
        (RuntimeEnvironment.getApplication() as AppyApplication).provideManifestData().pages =
            listOf(Home().apply { pageIdentifier = "doc1"; pageNewid = "new1" })
        page.pageResponse.value = DocumentPageResponse(
            extention = DocumentExtention(),
            googleDrive = DriveList(listOf(mapOf("name" to "G", "token" to "t1"))),
            defaultGoogleDrive = DriveList(listOf(DefaultGoogleDriveListItem(name = "D"))),
            oneDrive = DriveList(listOf(OneDriveListItem(name = "O"), null)),
            show404Page = 1
        )
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("G", "D", "O", null), page.documentItems.map { it.name })
        assertEquals("t1", page.documentItems[0].token)
        assertEquals(4, page.documentAdapter.value.itemCount)
        assertEquals("Page not found: new1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accountTapOpensItsDocuments() {
        val page = page()
        page.pageResponse.value = DocumentPageResponse(googleDrive = DriveList(listOf(mapOf("name" to "G", "token" to "t1", "secretKey" to "s"))))
        ShadowLooper.idleMainLooper()
        val list = page.view as RecyclerView
        ScreenHost.layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.parentFragmentManager.executePendingTransactions()
        val detail = page.parentFragmentManager.fragments.last() as DocumentDetailFragment
        val args = detail.requireArguments()
        assertEquals(listOf("t1", "s", "doc1", "G"), listOf("refreshToken", "clientSecret", "pageIdentifier", "pageTitle").map { args.getString(it) })

        val documents = mutableListOf(DocumentDriveItem().apply { name = "a.pdf" })
        detail.documentsResult.value = documents
        ShadowLooper.idleMainLooper()
        assertSame(documents, detail.documents)
        assertEquals("G", detail.requireActivity().title)
        assertEquals(View.VISIBLE, detail.binding!!.contentLayout.visibility)
        assertEquals(1, ((detail.binding!!.contentLayout as RecyclerView).adapter!!).itemCount)
    }
}
