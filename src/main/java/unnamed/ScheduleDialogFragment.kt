package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.PageSettings

// The working-hour slots of each day, as the page JSON lists them.
typealias MondayList = DefaultScheduleData
typealias TuesdayList = DefaultScheduleData
typealias WednesdayList = DefaultScheduleData
typealias ThursdayList = DefaultScheduleData
typealias FridayList = DefaultScheduleData
typealias SaturdayList = DefaultScheduleData
typealias SundayList = DefaultScheduleData

/** The sheet of a form's working hours: a row for each day with its slots. */
class ScheduleDialogFragment : BottomSheetDialogFragment() {

    /** Keeps the title, the days' names and their slots in the arguments, so that a recreated sheet shows them too. */
    fun bindSchedule(title: String?, days: List<List<DefaultScheduleData>?>, dayNames: List<String>, pageSettings: PageSettings?) {
        arguments = Bundle().apply {
            putString("title", title)
            putStringArrayList("dayNames", ArrayList(dayNames))
            days.forEachIndexed { index, slots -> putParcelableArrayList("day$index", ArrayList(slots ?: emptyList())) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val layout = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        layout.addView(TextView(inflater.context).apply { text = args.getString("title") })
        args.getStringArrayList("dayNames")?.forEachIndexed { index, day ->
            val slots = args.getParcelableArrayList<DefaultScheduleData>("day$index") ?: arrayListOf()
            layout.addView(TextView(inflater.context).apply { text = "$day: ${slots.joinToString(", ")}" })
        }
        return layout
    }
}
