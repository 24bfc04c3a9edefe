package unnamed

import android.view.View

/** The text view whose links a chat bot's HTML handler serves. */
class SpanHolder(@JvmField val view: View)

/** What padding the spans of a text took: the spans padded before and after, and whether it worked. */
class SpanFixResult(@JvmField val startSpans: List<Any>?, @JvmField val endSpans: List<Any>?, @JvmField val applied: Boolean)
