package com.brivenia.core.di.modules

import android.content.Context
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.app.heartsandhands.R
import com.brivenia.core.database.entitiy.apilogging.CoreApiLoggingData
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ClientConfig
import org.greenrobot.eventbus.EventBus
import java.io.IOException

/** Provides the app's OkHttp client and the AppSync client, at the `appsync_url` setting, over the given OkHttp client. */
class NetworkModule {
    /** The app's one client (the clients built from it share its connections and threads). */
    fun provideOkHttpClient(): OkHttpClient = okHttpClient

    fun provideAppSyncClient(context: Context, okHttpClient: OkHttpClient, clientConfig: ClientConfig): AWSAppSyncClient =
        AWSAppSyncClient.builder().context(context).okHttpClient(okHttpClient)
            .serverUrl(clientConfig.getSetting("appsync_url", R.string.appsync_url)).build()

    private companion object {
        /** Posts a [CoreApiLoggingData] on EventBus for each call that fails (an error status or no answer). */
        val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor { chain ->
                try {
                    chain.proceed(chain.request()).also { if (!it.isSuccessful) postApiLog(chain.request(), "${it.code} ${it.message}") }
                } catch (e: IOException) {
                    postApiLog(chain.request(), e.message)
                    throw e
                }
            }.build()
        }

        fun postApiLog(request: Request, message: String?) =
            EventBus.getDefault().post(CoreApiLoggingData().apply { apiName = request.url.encodedPath; this.message = message })
    }
}
