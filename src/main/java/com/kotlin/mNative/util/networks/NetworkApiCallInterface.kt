/*
 * Retrofit GETs to a URL given per call: one sends headers and parses the body as a Gson
 * JsonObject, one returns the raw body.
 */
package com.kotlin.mNative.util.networks

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface NetworkApiCallInterface {
    @GET
    fun getAppsheetData(@Url url: String, @HeaderMap headers: Map<String, String>): Call<JsonObject>

    @GET
    fun makeHttpGetRequest(@Url url: String): Call<ResponseBody>
}
