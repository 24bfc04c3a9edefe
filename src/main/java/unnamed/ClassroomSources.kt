package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.stream.model.AnnouncementsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.network.GCRetrofitApi
import retrofit2.Call
import java.io.IOException

/** The course work page's state: its course. */
class CourseWorkViewModel : ViewModel() {
    var courseId = ""
}

/** The student work page's state: the course work whose submissions it lists. */
class StudentWorkViewModel : ViewModel() {
    var courseWorkId = ""
}

/** The classroom home's state: the open course. */
class ClassroomViewModelHolder : ViewModel() {
    var courseId = ""
}

/** The stream page's state. */
class StreamViewModel : ViewModel()

/**
 * A Google Classroom list: each page is the [listName] items of a response, sent with the user's access
 * token; the response's nextPageToken is the next key. A failed request ends the list.
 */
abstract class ClassroomSource(val accessToken: String?, val listName: String) : PagedSource() {
    abstract fun call(authorization: String, pageToken: String?, size: Int): Call<JsonObject>

    override fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit) {
        val page = try {
            call("Bearer $accessToken", key as String?, size).execute().body()
        } catch (e: IOException) {
            null
        }
        onPage(page?.getAsJsonArray(listName)?.toList().orEmpty(), page?.get("nextPageToken")?.asString)
    }
}

/** The user's courses in the state that the course list shows (Classroom's courseStates). */
class CourseListSourceData(val api: GCRetrofitApi, accessToken: String?, val courseStates: String?) : ClassroomSource(accessToken, "courses") {
    override fun call(authorization: String, pageToken: String?, size: Int) = api.courses(authorization, courseStates, pageToken, size)
}

/** The course work of the page's course. */
class CourseWorkSourceData(
    val context: Context,
    val api: GCRetrofitApi,
    accessToken: String?,
    val viewModel: CourseWorkViewModel
) : ClassroomSource(accessToken, "courseWork") {
    override fun call(authorization: String, pageToken: String?, size: Int) =
        api.courseWork(authorization, viewModel.courseId, pageToken, size)
}

/** The students' submissions to a course work of the open course. */
class StudentWorkSourceData(
    val context: Context,
    val api: GCRetrofitApi,
    accessToken: String?,
    val studentWorkViewModel: StudentWorkViewModel,
    val homeViewModel: ClassroomViewModelHolder
) : ClassroomSource(accessToken, "studentSubmissions") {
    override fun call(authorization: String, pageToken: String?, size: Int) = api.studentSubmissions(
        authorization, homeViewModel.courseId, studentWorkViewModel.courseWorkId, pageToken, size)
}

/** The announcements of the given announcement's course. */
class StreamSourceData(
    val context: Context,
    val api: GCRetrofitApi,
    val announcementsItem: AnnouncementsItem,
    accessToken: String?,
    val viewModel: StreamViewModel
) : ClassroomSource(accessToken, "announcements") {
    override fun call(authorization: String, pageToken: String?, size: Int) =
        api.announcements(authorization, announcementsItem.courseId, pageToken, size)
}
