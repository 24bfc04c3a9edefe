/*
 * Opens quiz pages through PageLauncher with AppSync answers keyed by GraphQL field name and
 * request bodies collected into a list. One test walks categories to sub-categories to quizzes and
 * checks the query variables sent. Another checks that a locked quiz opens only after the access
 * call answers status "1", and that a denial offers a jump to the lock's page. A third checks that
 * a loaded question is shown with its options as radio buttons.
 */
package unnamed

import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.PageLauncher.waitFor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The quiz pages: categories to a sub-category's quizzes (ids 20, 27), and a locked quiz (ids 25, 26, 28). */
@RunWith(RobolectricTestRunner::class)
class QuizPagesTest {
    /**
     * Filled with each request body, so the tests can assert on the variables that were sent.
     */
    private val bodies = CopyOnWriteArrayList<String>()

    @Test
    fun categoriesPageListsASubCategorysQuizzes() {
        PageLauncher.appSync(mapOf("mainCategoryList" to """[{"id":"c1","name":"Games"}]""",
            "mainCategoryListQuizpoll" to """[{"id":"s1","name":"Sports"}]""", "quizPollList" to """[{"_id":"q1","title":"Road safety"}]"""), bodies)
        val launcher = PageLauncher.open("2011_1")
        val lists = launcher.shownScreen.view as LinearLayout
        (lists.getChildAt(0) as RecyclerView).tapRow(0)
        // Tapping the category is expected to lead to a mainCategoryList request with page "2".
        waitFor { bodies.any { it.contains("mainCategoryList(") && it.contains("\"page\":\"2\"") } }
        (lists.getChildAt(1) as RecyclerView).tapRow(0)
        val quizzes = launcher.shownScreen as QuizPollFragment
        val list = (quizzes.view as RecyclerView).tapRow(-1, 1)
        assertEquals("Road safety", (list.findViewHolderForAdapterPosition(0) as QuizListViewHolder).label.text)
        waitFor { bodies.any { it.contains("quizPollList(") && it.contains("\"page\":\"2\"") } }
        // The quiz list query is expected to carry the page id, the tapped sub-category's id "s1"
        // and the language.
        assertTrue(bodies.first { it.contains("quizPollList(") }.contains("\"pageId\":\"2011_1\",\"categoryId\":\"s1\",\"lang\":\"en\""))
        // The id of the category tapped first is expected to travel as quizId.
        assertTrue(bodies.any { it.contains("\"method\":\"quizPollSubCategory\"") && it.contains("\"quizId\":\"c1\"") })
    }

    @Test
    fun aLockedQuizOpensOnlyWhenTheServerGrantsAccess() {
        // A mutable map, so the loop can switch the access answer between denial and grant. Quiz
        // q2 is marked as having no attempts left, and its message is expected as the toast.
        val answers = ConcurrentHashMap(mapOf("quizPollList" to """[{"_id":"q1"},{"_id":"q2","isQuizAttemptVar":"no","isQuizAttemptMsg":"No more tries"}]""",
            "mainCategoryListQuizpoll" to """{"generalSettingArray":{"lockDetails":{"lockFeatureData":"3002_1"}}}"""))
        PageLauncher.appSync(answers, bodies)
        // Both page ids are expected to behave the same way.
        for (page in listOf("2009_1", "2010_1")) {
            answers["accessFeatureInputApi"] = """{"status":"0","msg":"Buy it first"}"""
            val launcher = PageLauncher.open(page)
            val quizzes = launcher.shownScreen as QuizPageFragment
            val list = quizzes.view as RecyclerView
            list.tapRow(1)
            assertEquals("No more tries", ShadowToast.getTextOfLatestToast())
            list.tapRow(0)
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            // While access is denied, no questions are loaded.
            assertNull(quizzes.questionAnsResponse)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // The dialog's positive button is expected to launch the page named in
            // lockFeatureData.
            assertEquals("3002_1", shadowOf(launcher).nextStartedActivity.getStringExtra(LauncherActivity.PAGE_IDENTIFIER))
            // The access request carries the page, an empty userId and the lock's feature data.
            assertTrue(bodies.last { it.contains("accessFeatureInputApi(") }.contains("\"pageId\":\"$page\",\"userId\":\"\",\"lockFeatureData\":\"3002_1\""))
            answers["accessFeatureInputApi"] = """{"status":"1"}"""
            list.tapRow(0)
            // Once status is "1", the same tap swaps the list's adapter for the questions.
            waitFor { list.adapter is QuestionListHolder }
        }
    }

    @Test
    fun aLoadedQuizShowsItsQuestionsWithTheirOptions() {
        PageLauncher.appSync(mapOf("quizPollList" to """[{"_id":"qz-31","title":"Food safety"}]""",
            "mainCategoryListQuizpoll" to """{"questions":[{"question":"Wash hands for?","options":["5 s","20 s"]}]}"""))
        for (page in listOf("2009_1", "2010_1")) {
            val list = PageLauncher.open(page).shownScreen.view as RecyclerView
            list.tapRow(0)
            waitFor { list.adapter is QuestionListHolder }
            // Each question row is a LinearLayout: the question text first, then a RadioGroup of
            // one button per option.
            val question = list.tapRow(-1, 1).findViewHolderForAdapterPosition(0)!!.itemView as LinearLayout
            val options = question.getChildAt(1) as RadioGroup
            val texts = listOf(question.getChildAt(0) as TextView) + (0 until options.childCount).map { options.getChildAt(it) as RadioButton }
            assertEquals(listOf("Wash hands for?", "5 s", "20 s"), texts.map { it.text.toString() })
        }
    }
}
