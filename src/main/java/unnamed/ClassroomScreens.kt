/*
 * Takes the Google Classroom home activity from navigation rows to the user's courses and on to
 * one course's materials. A navigation row's click goes to DispatchLambda with id 1, and
 * ClassroomNavigationLambda opens a CourseListFragment whose navigationType argument filters the
 * courses. That fragment pages courses from CourseListSourceData, using the activity's
 * classroomApi and accessToken; a course click dispatches id 2, and unenrolling calls the API and
 * drops the row. CourseDetailFragment reads its COURSE_ITEM and MATERIALS arguments, and a
 * material click dispatches id 3.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.activity.GoogleClassroomHomeActivity
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.coursework.model.GCMaterialsItem
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.model.GCClassroomModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// The Google Classroom page's screens: its navigation, the course list, a course and its materials.

class ClassroomState(var classroomModel: GCClassroomModel? = null)

class ClassroomActivityCallback(val activity: GoogleClassroomHomeActivity)

class ClassroomNavigationPresenter(val activityCallback: ClassroomActivityCallback)

/** A navigation row: its title and the list it opens. */
class ClassroomNavigationItem(val title: String? = null, val navigationType: String? = null)

/** Opens the course list a navigation row names (DispatchLambda id 1). */
class ClassroomNavigationLambda(private val activity: GoogleClassroomHomeActivity, private val navigationType: String, kind: Int) : () -> Unit {
    /**
     * Each call opens a new list fragment, and navigationType becomes the course states its source
     * asks for.
     */
    override fun invoke() = activity.openFragment(CourseListFragment().apply { arguments = bundleOf("navigationType" to navigationType) })
}

class ClassroomNavigationAdapter(private val items: List<ClassroomNavigationItem>, private val presenter: ClassroomNavigationPresenter) :
    RecyclerView.Adapter<ClassroomNavigationHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ClassroomNavigationHolder(parent, presenter)

    override fun onBindViewHolder(holder: ClassroomNavigationHolder, position: Int) {
        // The item is stored on the holder, and the holder is what its click listener hands to
        // DispatchLambda.
        holder.navigationItem = items[position]
        (holder.itemView as TextView).text = items[position].title
    }
}

class ClassroomNavigationHolder(parent: ViewGroup, presenter: ClassroomNavigationPresenter) : PageRowHolder(parent) {
    var navigationItem: ClassroomNavigationItem? = null

    init {
        // The listener is set once per holder, not on each bind, so it relies on the item stored
        // at the latest bind.
        itemView.setOnClickListener { DispatchLambda(1, this, presenter)(it) }
    }
}

/** The user's courses in the state its "navigationType" names, from the classroom API; a course's row opens it (DispatchLambda id 2). */
class CourseListFragment : Fragment(), CourseClickListener {
    override val fragment get() = this
    /**
     * Read on each access, so it needs the fragment attached to a GoogleClassroomHomeActivity;
     * otherwise the cast or requireActivity throws.
     */
    val classroomViewModel get() = (requireActivity() as GoogleClassroomHomeActivity).classroomViewModel
    private var adapter: CourseListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as GoogleClassroomHomeActivity
        // The adapter is kept for onClick and unenrolling, which both go through it.
        val courses = CourseListAdapter(this, activity.getPageSettings()).also { adapter = it }
        // The token and navigationType are read each time the factory creates a source, not once
        // here.
        object : DataSourceFactory<Any?, Any?>() {
            override fun createSource() = CourseListSourceData(activity.classroomApi, activity.accessToken, arguments?.getString("navigationType"))
        }.pagedList { Gson().fromJson(it as JsonElement, GCCoursesItem::class.java) }.observe(viewLifecycleOwner) { courses.submitList(it) }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = courses
        }
    }

    override fun onClick(id: String?) {
        // A click that comes before onCreateView has made the adapter is ignored.
        val courses = adapter ?: return
        // Only courses already loaded are searched; a null id matches the first course whose id is
        // also null.
        courses.currentList?.firstOrNull { it?.id == id }?.let { DispatchLambda(2, courses, it)(requireView()) }
    }

    /** Asks to confirm with the course's name, then unenrols through the classroom API and drops the course's row. */
    override fun onUnenrolClick(id: String?, name: String, binding: GcCourseItemLayoutBinding) {
        val activity = requireActivity() as GoogleClassroomHomeActivity
        // Once confirmed, the blocking call runs on an io thread and its result comes back on the
        // main thread, and a null id is sent as an empty string. On success the adapter gets a new
        // list of the loaded courses without that id; an unsuccessful answer changes nothing, and
        // an error is only logged.
        DialogUtils.showConfirm(activity, name, "Unenrol from $name?", "Unenrol", "Cancel", { _, _ ->
            Observable.fromCallable { activity.classroomApi.unenrol("Bearer ${activity.accessToken}", id ?: "").execute().isSuccessful }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ unenrolled ->
                    if (unenrolled) adapter?.let { it.submitList(pagedListOf(it.currentList.orEmpty().filterNotNull().filter { course -> course.id != id })) }
                }, { DebugLogger.logError(this, it.message, it) })
        }, true)
    }
}

/** A course: its name, then its materials (argument "MATERIALS"); a material's row opens it (DispatchLambda id 3). */
class CourseDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A missing argument gives an empty list, so the course shows with no materials.
        val materials = arguments?.getParcelableArrayList<GCMaterialsItem>("MATERIALS").orEmpty()
        // Null when the host isn't a GoogleClassroomHomeActivity, and the holders then carry no
        // callback.
        val callback = (activity as? GoogleClassroomHomeActivity)?.let { ClassroomActivityCallback(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getParcelable<GCCoursesItem>("COURSE_ITEM")?.name })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = MaterialsAdapter(materials, callback)
            })
        }
    }
}

class MaterialsAdapter(private val materials: List<GCMaterialsItem?>, private val callback: ClassroomActivityCallback?) :
    RecyclerView.Adapter<MaterialsHolder>() {
    override fun getItemCount() = materials.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MaterialsHolder(parent, callback)

    override fun onBindViewHolder(holder: MaterialsHolder, position: Int) {
        (holder.itemView as TextView).text = materials[position]?.title
        // Set again on each bind, so the listener dispatches the material bound at this position.
        holder.itemView.setOnClickListener { DispatchLambda(3, holder, materials[position])(it) }
    }
}

class MaterialsHolder(parent: ViewGroup, val activityCallback: ClassroomActivityCallback?) : PageRowHolder(parent)

/**
 * Falls back to "Item not found" when the page has no language map or no item_not_found entry.
 */
object MessageUtils {
    /** The page's text for a missing item. */
    @JvmStatic
    fun itemMissingMessage(pageSettings: com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse) =
        pageSettings.language?.get("item_not_found") ?: "Item not found"
}
