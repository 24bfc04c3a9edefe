package unnamed

import android.content.Context

/** The app's saved values, in the preferences that the app reads them from. */
class ClientConfig(private val context: Context) {
    private val preferences = context.getSharedPreferences("com.app_shared_pref_key", Context.MODE_PRIVATE)

    fun saveValue(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putString(key: String, value: String) = saveValue(key, value)

    /** A setting such as a server's address: the saved value, else the app's default. */
    fun getSetting(key: String, defaultId: Int): String = preferences.getString(key, null) ?: context.getString(defaultId)
}
