package unnamed

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity.GoogleClassroomHomeActivity
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.coursework.model.GCMaterialsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The classroom page: navigation (DispatchLambda id 1), opening a course (2) and a material (3). */
@RunWith(RobolectricTestRunner::class)
class ClassroomTest {
    private val math = GCCoursesItem("c1", "Math", "A")

    private fun classroom(): GoogleClassroomHomeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GoogleClassroomHomeActivity::class.java)
            .putExtra("pageResponse", """{"navigation":[{"title":"Classes","navigationType":"ACTIVE"}],"language":{"item_not_found":"No item"}}""")
            .putParcelableArrayListExtra("courses", arrayListOf(math))
        return Robolectric.buildActivity(GoogleClassroomHomeActivity::class.java, intent).setup().get()
    }

    private fun tap(list: RecyclerView, position: Int) {
        ScreenHost.layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun navigationListsTheCoursesAndACourseOpens() {
        val activity = classroom()
        tap(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView, 0)
        val courses = activity.supportFragmentManager.fragments.last() as CourseListFragment
        assertEquals("ACTIVE", courses.requireArguments().getString("navigationType"))
        val rows = courses.requireView() as RecyclerView
        ScreenHost.layOut(rows)
        (rows.findViewHolderForAdapterPosition(0) as CourseViewHolder).binding.classContainer.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Math", activity.classroomViewModel.value!!.classroomModel!!.courseName)
        val course = activity.supportFragmentManager.fragments.last() as CourseDetailFragment
        assertEquals(math, course.requireArguments().getParcelable<GCCoursesItem>("COURSE_ITEM"))
    }

    @Test
    fun aMaterialOpensItsLinkAndAMissingOneIsToldOf() {
        val activity = classroom()
        val course = CourseDetailFragment().apply {
            arguments = bundleOf("MATERIALS" to arrayListOf(GCMaterialsItem("Notes", "https://example.com/n"), null))
        }
        activity.openFragment(course)
        ShadowLooper.idleMainLooper()
        val materials = (course.requireView() as LinearLayout).getChildAt(1) as RecyclerView
        tap(materials, 0)
        assertEquals(Uri.parse("https://example.com/n"), shadowOf(activity).nextStartedActivity.data)
        tap(materials, 1)
        assertEquals("No item", ShadowToast.getTextOfLatestToast())
    }
}
