package unnamed

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url
import java.io.IOException

interface JsonApi {
    @GET
    fun get(@Url url: String): Call<ResponseBody>
}

/**
 * The JSON document at [url], as one page: an array's elements, or else the document itself. The parsed
 * document goes to [jsonResponseLiveData], a failure's message to [liveDataErrorApi]; [isLoading] is
 * true meanwhile.
 */
class JsonSource(
    val retrofit: Retrofit,
    val type: String?,
    val url: String,
    val liveDataErrorApi: MutableLiveData<Any?>,
    val jsonResponseLiveData: MutableLiveData<Any?>,
    val isLoading: MutableLiveData<Any?>
) : PagedSource() {
    override fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit) {
        isLoading.postValue(true)
        try {
            val response = retrofit.create(JsonApi::class.java).get(url).execute()
            val json = JsonParser.parseString(response.body()?.string() ?: throw IOException("HTTP " + response.code()))
            jsonResponseLiveData.postValue(json)
            onPage(if (json.isJsonArray) json.asJsonArray.toList() else listOf(json), null)
        } catch (e: Exception) {
            liveDataErrorApi.postValue(e.message)
            onPage(emptyList(), null)
        } finally {
            isLoading.postValue(false)
        }
    }
}
