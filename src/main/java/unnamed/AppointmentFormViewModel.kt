package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.SendAppointmentCustomMutation
import com.app.heartsandhands.R
import com.brivenia.core.di.CoreComponentProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Sends the forms of the page host: an appointment without files as the AppSync mutation, every
 * other form and file upload to the app's form server (the form_submit_url setting).
 */
class AppointmentFormViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData<Boolean>()

    /** The appointment mutation's answer, a SubmitAppointmentFormResponse. */
    val appointmentResponse = MutableLiveData<Any?>()

    /** The form server's reply to the last submit, "0" when it failed. */
    val submitResponse = MutableLiveData<String?>()

    private val httpClient = OkHttpClient()

    fun submitAppointment(values: Map<String, String>) {
        loadingState.value = true
        val mutation = SendAppointmentCustomMutation(values)
        val client = (getApplication<Application>() as CoreComponentProvider).provideCoreComponent().provideAWSAppSyncClient()
        client.mutate(mutation).enqueue(AppointmentSubmitCallback(mutation, this, appointmentResponse))
    }

    fun submitForm(parts: List<Pair<String, String>>) =
        submit(FormBody.Builder().apply { parts.forEach { add(it.first, it.second) } }.build())

    fun submit(body: RequestBody) {
        loadingState.value = true
        val url = ClientConfig(getApplication()).getSetting("form_submit_url", R.string.form_submit_url)
        httpClient.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                loadingState.postValue(false)
                submitResponse.postValue(response.use { if (it.isSuccessful) it.body?.string() else "0" })
            }

            override fun onFailure(call: Call, e: IOException) {
                loadingState.postValue(false)
                submitResponse.postValue("0")
                DebugLogger.logException(this, e.message, e)
            }
        })
    }
}
