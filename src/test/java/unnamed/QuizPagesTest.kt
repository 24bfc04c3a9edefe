package unnamed

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.globalmodel.AccessFeatureInputApiResponse
import com.google.gson.JsonParser
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.GeneralSetting
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.LockDetails
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel.QuestionAnsResponse
import com.kotlin.mNative.activity.home.fragments.pages.quizpoll.quizlisting.quizlistmodel.QuizPollData
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class QuizPagesTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun answer(data: String) {
        val json = com.google.gson.JsonPrimitive(data).toString()
        server.enqueue(MockResponse().setBody("""{"data":{"mainCategoryListQuizpoll":{"__typename":"Quiz","data":$json}}}"""))
    }

    /** The variables the AppSync query sent. */
    private fun variables() = JsonParser.parseString(server.takeRequest(30, TimeUnit.SECONDS)!!.body.readUtf8()).asJsonObject["variables"].asJsonObject

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun pageArgs() = android.os.Bundle().apply { putString("pageIdentifier", "quiz1") }

    private fun tapRow(list: RecyclerView, position: Int) {
        ScreenHost.layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun categoryTapLoadsSubCategoriesAndSubCategoryTapOpensQuizzes() {
        answer("""[{"id":"s1","name":"Sports"}]""")
        ClientConfig(RuntimeEnvironment.getApplication()).saveValue("appsync_url", server.url("/graphql").toString())
        val activity = ScreenHost.activity()
        val page = ScreenHost.show(QuizCategoryFragment().apply { categories = listOf(QuizCategory("c1", "Games")); arguments = pageArgs() }, activity)
        val lists = page.view as LinearLayout
        tapRow(lists.getChildAt(0) as RecyclerView, 0)
        assertEquals("c1", page.selectedCategory!!.id)
        val sent = variables()
        assertEquals(listOf("quizPollSubCategory", "quiz1", "c1", "en"), listOf("method", "pageId", "quizId", "lang").map { sent[it].asString })
        waitFor { page.getCategoryViewModel().subCategories.value != null }
        tapRow(lists.getChildAt(1) as RecyclerView, 0)
        page.parentFragmentManager.executePendingTransactions()
        val quizzes = page.parentFragmentManager.fragments.last() as QuizPollFragment
        assertEquals("quiz1" to "s1", quizzes.pageIdentifier to quizzes.requireArguments().getString("subCategoryId"))
    }

    @Test
    fun quizTapLoadsTheQuizOrShowsTheAttemptMessage() {
        answer("""{"generalSettingArray":{}}""")
        ClientConfig(RuntimeEnvironment.getApplication()).saveValue("appsync_url", server.url("/graphql").toString())
        val activity = ScreenHost.activity()
        val page = ScreenHost.show(QuizPollFragment().apply { arguments = pageArgs() }, activity)
        page.getQuizViewModel().quizzes.value = listOf(QuizPollData("q1", "yes"), QuizPollData("q2", "no", "no", "No more tries"))
        ShadowLooper.idleMainLooper()
        tapRow(page.view as RecyclerView, 1)
        assertEquals("No more tries", ShadowToast.getTextOfLatestToast())
        tapRow(page.view as RecyclerView, 0)
        assertEquals("yes", page.checkUserAttemptAgain)
        val sent = variables()
        assertEquals(listOf("quizPollDetail", "quiz1", "q1"), listOf("method", "pageId", "quizId").map { sent[it].asString })
        waitFor { page.questionAnsResponse != null }
        assertNotNull(page.questionAnsResponse)
        assertEquals(false, page.getQuizViewModel().loadingState.value)
    }

    @Test
    fun lockedQuizOpensOnceAccessIsGranted() {
        val locked = QuestionAnsResponse(GeneralSetting(LockDetails("pay1")))
        for (page in listOf(QuizPollFragment(), AppQuizFragment())) {
            ScreenHost.show(page)
            page.getQuizViewModel().questionResponse.value = locked
            page.getQuizViewModel().accessResponse.value = AccessFeatureInputApiResponse("2", "ignored")
            ShadowLooper.idleMainLooper()
            assertNull(page.questionAnsResponse)
            page.getQuizViewModel().accessResponse.value = AccessFeatureInputApiResponse("1", null)
            ShadowLooper.idleMainLooper()
            assertSame(locked, page.questionAnsResponse)
        }
    }
}
