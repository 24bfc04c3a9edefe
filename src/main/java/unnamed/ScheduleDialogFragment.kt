package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.PageSettings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The sheet of a form's working hours: a row for each slot of each day (a day without slots shows alone); a tap books the slot. */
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
            if (slots.isEmpty()) layout.addView(TextView(inflater.context).apply { text = "$day: " })
            slots.forEach { slot ->
                layout.addView(TextView(inflater.context).apply { text = "$day: $slot"; setOnClickListener { book(index, slot) } })
            }
        }
        return layout
    }

    /** Hands the form the slot's next date on its day (Monday is 0), its time and the timestamp of its start, and closes. */
    private fun book(day: Int, slot: DefaultScheduleData) {
        val start = slot.startTime.orEmpty().split(":").map { it.trim().take(2).toIntOrNull() ?: 0 }
        val now = Calendar.getInstance()
        val date = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, start.getOrElse(0) { 0 }); set(Calendar.MINUTE, start.getOrElse(1) { 0 })
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }
        while (date.get(Calendar.DAY_OF_WEEK) != (day + 1) % 7 + 1 || date.before(now)) date.add(Calendar.DAY_OF_MONTH, 1)
        parentFragmentManager.setFragmentResult(SLOT, bundleOf("date" to SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time),
            "time" to slot.toString(), "timestamp" to date.timeInMillis))
        dismiss()
    }

    companion object {
        const val SLOT = "appointmentSlot"
    }
}
