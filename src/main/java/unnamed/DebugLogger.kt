/*
 * Writes Android log lines tagged with the caller's simple class name, putting a key before the
 * message where one is given. It also turns objects into Gson trees or org.json objects.
 */
package unnamed

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.json.JSONObject

/** Logs under the caller's class name, and turns objects into JSON for the logs. */
object DebugLogger {
    private val gson = Gson()

    /**
     * Anonymous classes have an empty simple name, so their lines are tagged "App".
     */
    private fun tag(caller: Any) = caller.javaClass.simpleName.ifEmpty { "App" }

    @JvmStatic
    fun logVerbose(caller: Any, key: String, message: String) = Log.v(tag(caller), "$key: $message")

    @JvmStatic
    fun logDebug(caller: Any, key: String, message: String) = Log.d(tag(caller), "$key: $message")

    @JvmStatic
    fun logInfo(caller: Any, key: String, message: String) = Log.i(tag(caller), "$key: $message")

    /**
     * A null message is logged as an empty string.
     */
    @JvmStatic
    fun logError(caller: Any, message: String?, error: Throwable?) = Log.e(tag(caller), message ?: "", error)

    @JvmStatic
    fun log(caller: Any, message: String) = Log.d(tag(caller), message)

    @JvmStatic
    @JvmOverloads
    fun logMessage(caller: Any, message: String?, error: Throwable? = null) = Log.d(tag(caller), message ?: "", error)

    @JvmStatic
    fun logException(caller: Any, message: String?, error: Throwable?) = Log.e(tag(caller), message ?: "", error)

    @JvmStatic
    fun toGson(value: Any): JsonElement = gson.toJsonTree(value)

    /** The object as JSON; null when it is no JSON object. */
    @JvmStatic
    fun toJsonObject(value: Any): JSONObject? =
        try {
            // A JsonElement is parsed from its own text; anything else is serialized by Gson
            // first, so a list gives "[...]", fails to parse, and returns null.
            JSONObject(if (value is JsonElement) value.toString() else gson.toJson(value))
        } catch (e: Exception) {
            null
        }
}
