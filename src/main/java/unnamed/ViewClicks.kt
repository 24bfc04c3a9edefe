package unnamed

import android.os.SystemClock
import android.view.View

/** The view's click action: setting it makes the view run it on each click; null clears it. */
var View.onClick: ((View) -> Unit)?
    get() = null
    set(action) = setOnClickListener(action?.let { View.OnClickListener(it) })

/** Makes the view run [action] on a click, ignoring clicks that come within [intervalMillis] of the last. */
fun View.onClick(intervalMillis: Long, action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMillis) {
            last = now
            action(it)
        }
    }
}
