package unnamed

import android.app.Application
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook app events of one Facebook app. */
class FacebookLogger(context: Context, applicationId: String?) {
    val events: AppEventsLogger = AppEventsLogger.newLogger(context, applicationId)

    companion object {
        /** Starts the Facebook SDK for the app id and logs the app's activation. */
        @JvmStatic
        fun activateApp(application: Application, applicationId: String?) {
            FacebookSdk.setApplicationId(applicationId ?: return)
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(application)
            AppEventsLogger.activateApp(application, applicationId)
        }
    }
}

/** Keeps a failing Facebook call from crashing the app. */
object FacebookGuard {
    @JvmStatic
    fun isDisabled(target: Any) = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handleError(target: Any, error: Throwable) = CrashShieldHandler.handleThrowable(error, target)
}
