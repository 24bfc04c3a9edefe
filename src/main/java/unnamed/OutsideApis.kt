package unnamed

import android.content.Context
import com.brivenia.core.di.modules.NetworkModule
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

/**
 * Sends the requests for an outside API at [origin] to the server that the setting [key] names
 * (its default [defaultId] points at this machine); other requests pass unchanged.
 */
class OutsideApiRedirect(private val context: Context, private val origin: String, private val key: String, private val defaultId: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        if (!url.startsWith(origin)) return chain.proceed(chain.request())
        val target = ClientConfig(context).getSetting(key, defaultId) + url.substring(origin.length)
        return chain.proceed(chain.request().newBuilder().url(target).build())
    }
}

fun outsideApiClient(context: Context, origin: String, key: String, defaultId: Int): OkHttpClient =
    NetworkModule().provideOkHttpClient().newBuilder().addInterceptor(OutsideApiRedirect(context.applicationContext, origin, key, defaultId)).build()

/** A Retrofit for the outside API at [origin] (whose calls give full URLs). */
fun outsideApiRetrofit(context: Context, origin: String, key: String, defaultId: Int): Retrofit =
    Retrofit.Builder().baseUrl(origin).client(outsideApiClient(context, origin, key, defaultId)).build()
