/*
 * Shows classroom courses as cards, binding each course's name and section plus badge colours,
 * delete icon and text size from the shared page response. Tapping a card reports the course id to
 * the listener. Tapping the unenroll menu reports the id, the name (empty when null) and the row's
 * binding. Each view holder keeps a reference to this adapter, which the bind step uses to reach
 * the response.
 */
package unnamed

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.app.heartsandhands.R
import com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes.GCPageResponse
import com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model.GCCoursesItem
import com.brivenia.core.views.CoreIconView

class CourseListAdapter (private val classListener: CourseClickListener,
                         private val baseResponse: GCPageResponse)
    : BaseListAdapter<GCCoursesItem, CourseViewHolder>(DIFF_CALLBACK, 4){


    private var lastItemCount: Int = 0

    val courseClickListener get() = classListener

    override fun getItemCount(): Int {
        lastItemCount = super.getItemCount()
        return super.getItemCount()
    }



    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(10)
    }





    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val binding = holder.binding
        // getItem can return null, and then the row's bindings are left unchanged.
        val item = getItem(position)
        item?.let { course ->
            with(binding) {
                setBaseResponse(holder.adapter.baseResponse)
                setName(course.name)
                setSection(course.section)
                holder.adapter.baseResponse.let {
                    setBadgeBgColor(it.provideStyle.provideBadgeBgColor.gcstring())
                    setDeleteIcon(it.provideIcons.provideDeleteIcon)
                    setBadgeTextColor(it.provideStyle.provideBadgeTextColor.gcstring())
                    setBadgeColor(it.provideStyle.provideBadgeColor.gcstring())
                    setBadgeLabelTextColor(it.provideStyle.provideBadgeTextColor.gcstring())
                    setContentTextSize(it.provideStyle.provideContentTextSize)
                }
                // Handlers are reassigned on every bind so a recycled row reports its current
                // course, not an earlier one.
                classContainer.onClick ={
                    classListener.onClick(course.id)
                }
                unenrollMenu.onClick = {
                    classListener.onUnenrolClick(course.id,course.name?:"", binding)
                }

            }
        }
        // Runs even when the item is null, so bound values apply at once rather than on the next
        // frame.
        binding.executePendingBindings()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder  {
        val binding: GcCourseItemLayoutBinding = (parent inflateBinding R.layout.gc_course_item_layout)
        return CourseViewHolder(this, binding)
    }


}
