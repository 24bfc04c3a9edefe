package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.app.heartsandhands.R
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.sylarel.livechat.activity.LiveChatActivity
import com.sylarel.livechat.livechatmodel.LiveChatModel
import com.sylarel.livechat.model.livechatbot.LiveChatBotModel
import com.sylarel.livechat.postchatdata.FeedbackLiveChatData
import org.json.JSONObject

// The live chat's calls to its gateway (Volley) and the listeners of its Firestore and LiveData results.

object AppConfig {
    /** 1 picks the live-chat gateway's development servers, any other value its production ones. */
    var environment = 0

    /** The app's id, from its manifest once the application has it. */
    var appId = ""
}

object LiveChatUrls {
    /** The Firestore id of this visitor's document, once a chat is open. */
    var visitorId: String? = null
}

object VolleyUtil {
    private val gateways = Regex("^https://(livechat(-dev)?-gateway|api(-dev)?)\\.example/")

    /**
     * A request queue that sends the live-chat gateways' and API's requests to the `livechat_gateway_url` setting.
     * It serves one request: once that request has finished, the queue stops its threads.
     */
    @JvmStatic
    fun newRequestQueue(context: Context): RequestQueue {
        val gateway = ClientConfig(context).getSetting("livechat_gateway_url", R.string.livechat_gateway_url)
        return Volley.newRequestQueue(context, HurlStack(HurlStack.UrlRewriter { it.replace(gateways, gateway) })).apply {
            addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) stop() }
        }
    }
}

/** Registers the app's domain with the live-chat gateway; its answer holds the chat's settings. */
class RegisterDomainRequest(
    url: String,
    activity: LiveChatActivity,
    requestedAt: Long?,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<JSONObject>,
    maxRetries: Int
) : JsonObjectRequest(Method.POST, url, JSONObject().put("domain", activity.packageName).put("requestedAt", requestedAt), listener, errorListener) {
    init {
        setRetryPolicy(DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, maxRetries, 1f))
    }
}

/** Asks the gateway to send the chat's transcript; whether it was sent goes to [sent]. */
class ChatApiRequest(
    url: String,
    companyId: String?,
    clientId: String?,
    private val sent: androidx.lifecycle.MutableLiveData<Boolean?>,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener,
    maxRetries: Int
) : JsonObjectRequest(Method.POST, url, JSONObject().put("companyId", companyId).put("clientId", clientId), listener, errorListener) {
    init {
        setRetryPolicy(DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, maxRetries, 1f))
    }

    override fun deliverResponse(response: JSONObject) {
        sent.value = response.optBoolean("status")
        super.deliverResponse(response)
    }

    override fun deliverError(error: VolleyError) {
        sent.value = false
        super.deliverError(error)
    }
}

/** Logs a gateway's answer or error; [kind] names the call. */
class ResponseListener(private val kind: Int) : Response.Listener<JSONObject>, Response.ErrorListener {
    override fun onResponse(response: JSONObject?) {
        Log.d("LiveChat", "$kind: $response")
    }

    override fun onErrorResponse(error: VolleyError?) {
        Log.e("LiveChat", "$kind: $error")
    }
}

/** Hands the registered domain's answer to the chat screen: its ids, then the bot, feedback and chat settings; then the open chat is looked for. */
class DomainResponseListener(kind: Int, private val activity: LiveChatActivity, requestedAt: Long?) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val gson = Gson()
        activity.companyId = response.optString("companyId")
        activity.clientId = response.optString("clientId")
        LiveChatActivity.userDocId = response.optString("userDocId")
        activity.showForm = response.optBoolean("showForm")
        activity.isOnline = response.optBoolean("isOnline")
        LiveChatActivityCallback(activity, 3)(gson.fromJson(response.optString("bot"), LiveChatBotModel::class.java))
        LiveChatActivityCallback(activity, 6)(gson.fromJson(response.optString("feedback"), FeedbackLiveChatData::class.java))
        LiveChatActivityCallback(activity, 7)(gson.fromJson(response.optString("settings"), LiveChatModel::class.java))
        // Once the form is up, a visitor who had a chat open returns to it (without the form a new chat is open already).
        if (activity.showForm) activity.findOpenChat()
    }
}

/** Hands each value of a LiveData on to [callback]. */
class ObserverAdapter(kind: Int, private val callback: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

/** Hands a task's result on to [then]. */
class SuccessListenerAdapter(kind: Int, private val then: (Any?) -> Any?) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        then(result)
    }
}

/** Logs a failed Firestore write; [kind] names it. */
class ChatFailureListener(private val activity: LiveChatActivity?, private val kind: Int) : OnFailureListener {
    constructor(kind: Int) : this(null, kind)

    override fun onFailure(error: Exception) {
        Log.e(activity?.tag ?: "LiveChat", "update $kind failed", error)
    }
}

/** Whether an agent of the company is online, as the gateway answers. */
class OnlineStatusLiveData : androidx.lifecycle.MutableLiveData<Boolean?>()

/** Asks the gateway whether an agent of the company is online; the answer goes to [online]. */
class CheckOnlineRequest(
    url: String,
    companyUid: String,
    private val online: OnlineStatusLiveData,
    listener: ResponseListener,
    errorListener: ResponseListener,
    maxRetries: Int
) : JsonObjectRequest(Method.POST, url, JSONObject().put("companyId", companyUid), listener, errorListener) {
    init {
        setRetryPolicy(DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, maxRetries, 1f))
    }

    override fun deliverResponse(response: JSONObject) {
        online.value = response.optBoolean("status")
        super.deliverResponse(response)
    }
}

/**
 * A returning visitor's open chat: with an agent online the visitor rejoins it (ActionHandler kind 6 tells the agent),
 * else it is closed with the offline form's welcome message (kind 5).
 */
class OnlineStatusHandler(
    kind: Int,
    private val activity: LiveChatActivity,
    private val firestore: FirebaseFirestore,
    private val companyUid: String
) : (Any?) -> Unit {
    override fun invoke(online: Any?) {
        activity.isOnline = online == true
        val visitor = firestore.collection("users").document(companyUid).collection("visitors").document(activity.documentId)
        if (activity.isOnline) {
            ActionHandler(6, visitor, activity)(System.currentTimeMillis())
            activity.rejoinChat(visitor)
        } else {
            visitor.get().addOnSuccessListener(SuccessListenerAdapter(3, ActionHandler(5, activity, activity.liveChatModel?.offline?.welcomemessage?.text)))
        }
    }
}

/** Logs that a visitor's update was stored, or the company's departments were read. */
class DepartmentLoader private constructor() : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        Log.d("LiveChat", "visitor updated")
    }

    companion object {
        @JvmField
        val instance = DepartmentLoader()

        @JvmField
        val INSTANCE = instance
    }
}

/**
 * The form's submit button: starts the chat, or with no agent online (kind 0) leaves the message; a required
 * field left empty is refused with its label.
 */
class SubmitClickListener(private val activity: LiveChatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val form = activity.liveChatModel?.let { if (kind == 0) it.offline else it.online }
        val empty = listOf(
            Triple(form?.name, activity.nameLabel, activity.nameInput?.text),
            Triple(form?.email, activity.emailLabel, activity.emailInput?.text),
            Triple(form?.team, activity.teamLabel, activity.teamSpinner?.selectedItem),
            Triple(form?.contact, activity.contactLabel, activity.contactInput?.text),
            Triple(form?.query, activity.queryLabel, activity.queryInput?.text)
        ).firstOrNull { (field, _, value) -> field?.check == true && field.required == true && value?.toString().isNullOrBlank() }
        when {
            empty != null -> Toast.makeText(activity, empty.second?.text, Toast.LENGTH_SHORT).show()
            kind == 0 -> activity.leaveMessage()
            else -> activity.openChat()
        }
    }
}
