package unnamed

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

object JsonUtils {
    private val gson = Gson()

    /** True for a string that is neither null nor blank. */
    @JvmStatic
    fun hasValue(value: String?) = !value.isNullOrBlank()

    @JvmStatic
    fun toIntOrDefault(default: Int, value: String?) = value?.trim()?.toIntOrNull() ?: default

    /** The number in the string, 0 when there is none. */
    @JvmStatic
    fun toDoubleValue(value: String) = value.trim().toDoubleOrNull() ?: 0.0

    /** The colour that a "#rrggbb" string names; black for none or a bad one. */
    @JvmStatic
    fun parseColor(color: String?) = try {
        android.graphics.Color.parseColor(color)
    } catch (e: RuntimeException) {
        android.graphics.Color.BLACK
    }

    @JvmStatic
    fun <T> fromJson(json: String?, type: TypeToken<T>): T? = gson.fromJson(json, type.type)

    /** The object that the JSON describes; null for null or bad JSON. */
    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String?): T? =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            null
        }

    /** An intent that shares [text] with the app the user picks. */
    @JvmStatic
    fun createShareIntent(text: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
}

/** [JsonUtils.fromJson] as the app's files call it. */
fun <T> fromJson(type: Class<T>, json: String?): T? = JsonUtils.fromJson(type, json)

/** The object of type [T] that this JSON describes; null for null or bad JSON. */
inline fun <reified T> String?.fromJson(): T? = JsonUtils.fromJson(this, object : TypeToken<T>() {})
