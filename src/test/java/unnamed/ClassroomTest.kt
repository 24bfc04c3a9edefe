/*
 * Opens the classroom (2014_1) from the launcher, which starts GoogleClassroomHomeActivity. The
 * test then builds that activity from the started intent, since Robolectric does not launch
 * started activities itself. courses queues the list answer, taps a navigation row, and returns
 * the activity together with the last fragment's RecyclerView. Later answers are queued before the
 * tap that needs them. Each takeRequest waits up to 10 s, so the requests are checked in the order
 * they are made. The server is shut down after every test.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity.GoogleClassroomHomeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The classroom page: navigation (DispatchLambda id 1) to the courses of a state, a course with its course work (2), a material (3), and unenrol. */
@RunWith(RobolectricTestRunner::class)
class ClassroomTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /** The classroom as the launcher starts it, showing the course list of navigation row [row], which the server answers with [answer]. */
    private fun courses(row: Int = 0, answer: String = """{"courses":[{"id":"c1","name":"Cooking for all"}]}"""): Pair<GoogleClassroomHomeActivity, RecyclerView> {
        // Queued before anything runs, so the first request the page makes gets this answer.
        server.enqueue(MockResponse().setBody(answer))
        ClientConfig(PageLauncher.app).saveValue("classroom_api_url", server.url("/").toString())
        // The launcher does not host the classroom. Its next started intent carries what the
        // activity needs.
        val started = shadowOf(PageLauncher.open("2014_1")).nextStartedActivity
        val activity = Robolectric.buildActivity(GoogleClassroomHomeActivity::class.java, started).setup().get()
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView).tapRow(row)
        // The course list is the last fragment the row tap added.
        return activity to activity.supportFragmentManager.fragments.last().requireView() as RecyclerView
    }

    @Test
    fun archivedListsTheArchivedCoursesTheApiAnswers() {
        val (activity, rows) = courses(1, """{"courses":[{"id":"c7","name":"Bread basics"},{"id":"c8","name":"Old soups"}]}""")
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        // Navigation row 1 asks for archived courses: path /v1/courses with courseStates=ARCHIVED.
        assertEquals("/v1/courses" to "ARCHIVED", request.requestUrl!!.encodedPath to request.requestUrl!!.queryParameter("courseStates"))
        assertEquals("Bearer classroom-access-token", request.getHeader("Authorization"))
        rows.tapRow(-1, 2)
        assertEquals(listOf("c7", "c8"), (rows.adapter as CourseListAdapter).currentList!!.map { it.id })
        // Once a course list shows, the navigation list (child 0 of the content view) is hidden.
        assertEquals(View.GONE, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).visibility)
    }

    @Test
    fun aCourseOpensWithItsCourseWorkAndAMaterialItsLink() {
        val (activity, rows) = courses()
        // Consumes the course-list request, so the next takeRequest returns the course work fetch.
        server.takeRequest(10, TimeUnit.SECONDS)
        // Two pages of course work are queued. The first names the next page token p2 and the
        // second names none, so the page must fetch twice and then stop.
        server.enqueue(MockResponse().setBody("""{"courseWork":[{"title":"Knife skills","alternateLink":"https://classroom.example/k"}],"nextPageToken":"p2"}"""))
        server.enqueue(MockResponse().setBody("""{"courseWork":[{"title":"Soups","alternateLink":"https://classroom.example/s"}]}"""))
        rows.tapRow(0) { (it as CourseViewHolder).binding.classContainer }
        val first = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/courses/c1/courseWork?pageSize=20" to "Bearer classroom-access-token", first.path to first.getHeader("Authorization"))
        // The second request carries pageToken=p2 ahead of pageSize.
        assertEquals("/v1/courses/c1/courseWork?pageToken=p2&pageSize=20", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        PageLauncher.waitFor { activity.supportFragmentManager.fragments.last() is CourseDetailFragment }
        // Opening a course hides the list fragment rather than removing it.
        assertTrue(activity.supportFragmentManager.fragments.first { it is CourseListFragment }.isHidden)
        assertEquals("Cooking for all", activity.classroomViewModel.value!!.classroomModel!!.courseName)
        val materials = (activity.supportFragmentManager.fragments.last().requireView() as LinearLayout).getChildAt(1) as RecyclerView
        // Row 1 is the item from the second page, which shows that both pages were joined in
        // order. Tapping it must start an intent for its alternateLink.
        materials.tapRow(1)
        assertEquals(Uri.parse("https://classroom.example/s"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun unenrolConfirmsWithTheCourseNameAndDropsItsRow() {
        val rows = courses().second
        server.takeRequest(10, TimeUnit.SECONDS)
        // An empty JSON body answers the unenrol request.
        server.enqueue(MockResponse().setBody("{}"))
        rows.tapRow(0) { (it as CourseViewHolder).binding.unenrollMenu }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The confirmation message names the course taken from the tapped row.
        assertEquals("Unenrol from Cooking for all?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        // Unenrolling is a DELETE on the current student's own enrolment in course c1.
        assertEquals("DELETE /v1/courses/c1/students/me", "${request.method} ${request.path}")
        // waitFor polls until the adapter holds no rows.
        PageLauncher.waitFor { rows.adapter!!.itemCount == 0 }
    }
}
