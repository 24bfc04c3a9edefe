package unnamed

import com.google.gson.Gson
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

    @JvmStatic
    fun <T> fromJson(json: String?, type: TypeToken<T>): T? = gson.fromJson(json, type.type)
}
