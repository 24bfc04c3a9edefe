package unnamed

import android.util.Log
import com.android.volley.Response
import java.security.GeneralSecurityException

// The callback interfaces that MultiTaskHandler serves, and the values its branches read.

interface Transformer {
    fun apply(input: Any?): Any?
}

interface Mapper : Transformer

interface CaptureMapper : Transformer

interface Callback {
    fun invoke(input: Any?)
}

/** What a chat bot text view hands its tapped links to. */
interface TextViewHolder

interface ErrorListener : Response.ErrorListener

interface ResultListener : Response.Listener<Any?>

interface KeyParser {
    @Throws(GeneralSecurityException::class)
    fun parseKey(serializedKey: KeySerialization): AsIntentDataHelper
}

interface TrackSubscriber

interface InvokeTarget

class StateEntry

object StateRegistry {
    @JvmField
    val DEFAULT = StateEntry()
}

/** The state of the last camera capture. */
object CaptureState {
    @JvmField
    var current = 0
}

object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

object TextUtil {
    @JvmStatic
    fun concat(first: String?, second: Any?) = first + second
}
