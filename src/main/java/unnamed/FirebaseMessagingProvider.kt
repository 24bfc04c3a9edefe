package unnamed

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

object FirebaseMessagingProvider {
    /** The app's Firebase messaging; null where it can't be had. */
    @JvmStatic
    fun getMessaging(context: Context, senderId: String): FirebaseMessaging? =
        try {
            FirebaseMessaging.getInstance()
        } catch (e: Exception) {
            DebugLogger.logError(context, e.message, e)
            null
        }
}
