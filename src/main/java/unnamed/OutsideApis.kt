package unnamed

import android.content.Context
import android.os.Bundle
import com.brivenia.core.di.modules.NetworkModule
import com.app.heartsandhands.R
import com.google.gson.JsonObject
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TokenResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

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

/** As [outsideApiRetrofit], reading the API's JSON answers into its models. */
fun outsideJsonApi(context: Context, origin: String, key: String, defaultId: Int): Retrofit =
    outsideApiRetrofit(context, origin, key, defaultId).newBuilder().addConverterFactory(GsonConverterFactory.create()).build()

/** Google's APIs at www.googleapis.com: the access token of a refresh token, and a Drive's files. */
interface GoogleApi {
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    fun token(@Field("client_id") clientId: String?, @Field("client_secret") clientSecret: String?,
              @Field("refresh_token") refreshToken: String?, @Field("grant_type") grantType: String): Call<TokenResponse>

    @GET("drive/v3/files")
    fun files(@Header("Authorization") authorization: String, @Query("q") query: String): Call<JsonObject>
}

/** The access token of the refresh token that a page's [arguments] hold ("clientId", "clientSecret", "refreshToken"). */
fun GoogleApi.pageToken(arguments: Bundle?): Call<TokenResponse> = token(arguments?.getString("clientId"),
    arguments?.getString("clientSecret"), arguments?.getString("refreshToken"), "refresh_token")

fun googleApi(context: Context): GoogleApi =
    outsideJsonApi(context, "https://www.googleapis.com/", "google_api_url", R.string.google_api_url).create(GoogleApi::class.java)

/** OneDrive's API (Microsoft Graph, graph.microsoft.com/v1.0): the files at the root of the signed-in account's drive. */
interface OneDriveApi {
    @GET("me/drive/root/children")
    fun rootChildren(@Header("Authorization") authorization: String): Call<JsonObject>
}

fun oneDriveApi(context: Context): OneDriveApi =
    outsideJsonApi(context, "https://graph.microsoft.com/v1.0/", "onedrive_api_url", R.string.onedrive_api_url).create(OneDriveApi::class.java)
