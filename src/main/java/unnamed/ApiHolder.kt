package unnamed

import android.content.Context
import com.app.heartsandhands.R
import com.brivenia.core.di.modules.NetworkModule
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TokenResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit for the Google Sheets API. Calls to the API's host go to the `sheets_api_url`
 * setting's server instead (this machine in runs and tests).
 */
class ApiHolder(val context: Context) {
    private val server = ClientConfig(context).getSetting("sheets_api_url", R.string.sheets_api_url).toHttpUrl()

    val retrofit: Retrofit = Retrofit.Builder().baseUrl(server)
        .client(NetworkModule().provideOkHttpClient().newBuilder().addInterceptor { chain ->
            val url = chain.request().url
            val target = if (url.host == "sheets.googleapis.com") {
                url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            } else {
                url
            }
            chain.proceed(chain.request().newBuilder().url(target).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build()

    val loadingState = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * Reads the table's rows in the background into [rows] (DispatchLambda id 0), with the token that [token]
     * answers (kept as the app's Google token), and [loadingState] on meanwhile.
     */
    fun loadSheet(tableInfo: TableInfo?, token: Call<TokenResponse>, rows: androidx.lifecycle.MutableLiveData<Any?>) {
        loadingState.postValue(true)
        Observable.defer {
            val response = token.execute().body() ?: TokenResponse()
            DataSourceFactory.accessToken = response.access_token
            fetchSheet(tableInfo, response)
        }.subscribeOn(Schedulers.io())
            .subscribe({ DispatchLambda(0, rows, this)(ArrayList(it)) }, { loadingState.postValue(false) })
    }

    /** Reads the table's sheet with the token (blocking: call it off the main thread) and keeps its rows. */
    @Suppress("UNCHECKED_CAST")
    fun fetchSheet(tableInfo: TableInfo?, token: TokenResponse) =
        ActionHandler(SHEET_FETCH, tableInfo, this)(token) as Observable<List<List<String>>>

    companion object {
        const val SHEET_FETCH = 29
    }
}
