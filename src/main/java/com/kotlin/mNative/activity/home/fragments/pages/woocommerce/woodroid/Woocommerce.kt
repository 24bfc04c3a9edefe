package com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid

import com.brivenia.core.di.modules.NetworkModule
import com.google.gson.JsonArray
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The WooCommerce REST API (wc/v3) of the shop at [siteUrl], signed in with the shop's API keys, reached
 * through [httpClient].
 */
class Woocommerce(siteUrl: String, consumerKey: String, consumerSecret: String, httpClient: OkHttpClient = NetworkModule().provideOkHttpClient()) {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(siteUrl)
        .client(httpClient.newBuilder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder()
                .addQueryParameter("consumer_key", consumerKey)
                .addQueryParameter("consumer_secret", consumerSecret)
                .build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    val api: WoocommerceApi = retrofit.create(WoocommerceApi::class.java)
}

interface WoocommerceApi {
    /** The products that the filters (search, category, per_page, offset, ...) select. */
    @GET("wp-json/wc/v3/products")
    fun products(@QueryMap filters: Map<String, String>): Call<JsonArray>
}
