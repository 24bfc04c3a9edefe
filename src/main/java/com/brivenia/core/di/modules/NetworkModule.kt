package com.brivenia.core.di.modules

import android.content.Context
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.app.heartsandhands.R
import okhttp3.OkHttpClient
import unnamed.ClientConfig

/** Provides the AppSync client, at the `appsync_url` setting, over the given OkHttp client. */
class NetworkModule {
    fun provideAppSyncClient(context: Context, okHttpClient: OkHttpClient, clientConfig: ClientConfig): AWSAppSyncClient =
        AWSAppSyncClient.builder().context(context).okHttpClient(okHttpClient)
            .serverUrl(clientConfig.getSetting("appsync_url", R.string.appsync_url)).build()
}
