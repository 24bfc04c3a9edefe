/*
 * Turns single taps on list rows into adapter positions for an ItemClickListener, while letting
 * the list handle every event itself.
 */
package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Told the position of a tapped row. */
fun interface ItemClickListener {
    fun onItemClick(position: Int)
}

/** Reports a single tap on a row of the list to [listener]. */
class GestureItemTouchListener(context: Context, private val listener: ItemClickListener) : RecyclerView.OnItemTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onSingleTapUp makes onTouchEvent return true when a tap is lifted,
        // not on scrolls or long presses.
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // The detector sees only events that land on a row.
        if (child != null && detector.onTouchEvent(e)) {
            val position = rv.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(position)
        }
        // Returning false never intercepts, so scrolling and the rows' own clicks still work.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
