/*
 * Posts a push-token JSON body to the URL held under the setting push_token_url and logs the
 * reply. It runs as a suspend function that takes a coroutine scope, doing the blocking network
 * call on the IO dispatcher. Every request goes through one shared OkHttp client.
 */
package unnamed

import com.app.heartsandhands.R
import com.google.gson.JsonObject
import com.kotlin.AppyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Sends a device's push token to the app's cloud function, whose URL is the setting "push_token_url". */
class PushTokenRequest(
    private val application: AppyApplication,
    private val tokenRequestData: JsonObject?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without token data, no request is made.
        val data = tokenRequestData ?: return
        val url = ClientConfig(application).getSetting("push_token_url", R.string.push_token_url)
        try {
            val answer = withContext(Dispatchers.IO) {
                val body = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
                // execute blocks, which is why this runs on the IO dispatcher; use closes the
                // response. A missing body is logged as null.
                client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body?.string() }
            }
            DebugLogger.logInfo(application, "PushTokenRequest", "$answer")
        } catch (e: Exception) {
            // Failures in building the request or in the network call are logged, not rethrown.
            DebugLogger.logError(application, e.message, e)
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
