/*
 * Shows a list of string options in a dialog and reports the tapped row's index and text to a
 * listener. Callers must call setOptions before the dialog is shown, because onCreateView reads
 * title, items and listener to build the adapter, hide or fill the title and wire up the touch
 * listener. onResume resizes the window only when the list has more than 17 entries.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R

class ActionDialogFragment : DialogFragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var separatorView: View
    private var titleView: TextView? = null

    private var title: String? = null
    private var items = ArrayList<String>()
    private var listener: OptionSelectListener? = null

    /**
     * Keeps a reference to dataList rather than a copy, so later changes to that list show up
     * here; values set after onCreateView are not picked up by the adapter or title.
     */
    fun setOptions(title: String?, dataList: ArrayList<String>, listener: OptionSelectListener?) {
        this.title = title
        this.items = dataList
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.action_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        titleView = view.findViewById(R.id.tv_dialog_title)
        recyclerView = view.findViewById<RecyclerView>(R.id.dialog_list_recycler_view)!!
        separatorView = view.findViewById<View>(R.id.list_divider_view)!!

        recyclerView.layoutManager = LinearLayoutManager(context)
        try {
            recyclerView.adapter = OptionsAdapter(items)
        } catch (e: Exception) {
            DebugLogger.logException(this, e.message, e)
        }
        // A null or empty title hides both the title and its divider so the list starts at the top
        // of the dialog.
        if (title.isNullOrEmpty()){
            titleView?.visibility = View.GONE
            separatorView.visibility = View.GONE
        }else{
            titleView?.text = title
        }
        context?.apply {
            // Taps are reported by adapter position, and the text is looked up in items at click
            // time.
            recyclerView.addOnItemTouchListener(GestureItemTouchListener(this, ItemClickListener {
                listener?.onOptionSelect(it, items[it])
            }))
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Any exception while sizing is swallowed, leaving the dialog at its default size.
        try {
            // Long lists get a dialog sized relative to the screen
            if (items.size > 17) {
                val width: Int
                val height: Int
                if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Integer division runs before the multiply, so a 1085 px width gives 108 * 8
                    // = 864.
                    width = context?.let { ScreenSizeHelper.getScreenSize(it).first / 10 * 8 } ?: 700
                    height = context?.let { ScreenSizeHelper.getScreenSize(it).second / 10 * 7 } ?: 900
                } else {
                    width = context?.let { ScreenSizeHelper.getScreenSize(it).first / 10 * 7 } ?: 900
                    height = context?.let { ScreenSizeHelper.getScreenSize(it).second / 10 * 7 } ?: 700
                }
                dialog?.window?.setLayout(width, height)
            }
        } catch (e: Exception) {
        }
    }
}
