package com.sylarel.livechat.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.app.heartsandhands.R
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.sylarel.livechat.livechatmodel.LiveChatModel
import com.sylarel.livechat.model.ChatModel
import com.sylarel.livechat.model.livechatbot.LiveChatBotModel
import com.sylarel.livechat.model.teamdata.TeamModel
import com.sylarel.livechat.postchatdata.FeedbackLiveChatData
import unnamed.ActionHandler
import unnamed.AppConfig
import unnamed.ChatApiRequest
import unnamed.LiveChatActivityCallback
import unnamed.LiveChatUrls
import unnamed.ObserverAdapter
import unnamed.ResponseListener
import unnamed.SuccessListenerAdapter
import unnamed.VolleyUtil
import java.util.Locale

/**
 * The live chat: registers the app's domain with the chat gateway, whose answer sets up the screen
 * (the pre-chat form or the chat), keeps the visitor's document in Firestore, and sends the
 * transcript when the chat ends or is rated.
 */
class LiveChatActivity : AppCompatActivity() {
    val tag = "LiveChatActivity"
    var firebaseApp: FirebaseApp? = null
    var firestore: FirebaseFirestore? = null
    var companyId: String? = null
    var clientId: String? = null
    var showForm = false
    var isOnline = false
    var botModel: LiveChatBotModel? = null
    var liveChatModel: LiveChatModel? = null
    var feedbackData: FeedbackLiveChatData? = null
    var notificationEmail = ""
    var companyName = ""
    var headerName = ""
    var chatBotAvatar = ""
    var chatModel: ChatModel? = null
    var teams: ArrayList<TeamModel>? = null
    val teamList = mutableListOf<String>()
    var countryCodeListAdapter: SpinnerAdapter? = null
    var countryCodeIndex = 0
    /** The returning visitor's ids and open chat (its visitor document), found by ActionHandler kind 4. */
    var currentUserId: String? = null
    var companyUid = ""
    var documentId = ""
    private val chatAdapter by lazy { ArrayAdapter<String>(this, R.layout.livechat_text) }
    /** The ids of the chat's messages shown so far. */
    private val shownMessages = HashSet<String>()

    val headerView: View? by lazy { findViewById(R.id.headerView) }
    val headerTitle: TextView? by lazy { findViewById(R.id.headerTitle) }
    val endChatIcon: View? by lazy { findViewById(R.id.endChatIcon) }
    val progressView: View? by lazy { findViewById(R.id.progressView) }
    val contentView: View? by lazy { findViewById(R.id.contentView) }
    val introPanel: View? by lazy { findViewById(R.id.introPanel) }
    val queuePanel: View? by lazy { findViewById(R.id.queuePanel) }
    val formPanel: View? by lazy { findViewById(R.id.formPanel) }
    val avatarImage: ImageView? by lazy { findViewById(R.id.avatarImage) }
    val welcomeText: TextView? by lazy { findViewById(R.id.welcomeText) }
    val nameLabel: TextView? by lazy { findViewById(R.id.nameLabel) }
    val nameInput: EditText? by lazy { findViewById(R.id.nameInput) }
    val emailLabel: TextView? by lazy { findViewById(R.id.emailLabel) }
    val emailInput: EditText? by lazy { findViewById(R.id.emailInput) }
    val teamLabel: TextView? by lazy { findViewById(R.id.teamLabel) }
    val teamContainer: View? by lazy { findViewById(R.id.teamContainer) }
    val teamSpinner: Spinner? by lazy { findViewById(R.id.teamSpinner) }
    val contactLabel: TextView? by lazy { findViewById(R.id.contactLabel) }
    val contactContainer: View? by lazy { findViewById(R.id.contactContainer) }
    val countryCodeSpinner: Spinner? by lazy { findViewById(R.id.countryCodeSpinner) }
    val contactInput: EditText? by lazy { findViewById(R.id.contactInput) }
    val queryLabel: TextView? by lazy { findViewById(R.id.queryLabel) }
    val queryInput: EditText? by lazy { findViewById(R.id.queryInput) }
    val submitButton: TextView? by lazy { findViewById(R.id.submitButton) }
    val chatPanel: View? by lazy { findViewById(R.id.chatPanel) }
    val endChatBar: View? by lazy { findViewById(R.id.endChatBar) }
    val endChatConfirmButton: View? by lazy { findViewById(R.id.endChatConfirmButton) }
    val endChatCancelButton: View? by lazy { findViewById(R.id.endChatCancelButton) }
    val endChatProgress: View? by lazy { findViewById(R.id.endChatProgress) }
    val newChatButton: View? by lazy { findViewById(R.id.newChatButton) }
    val sendBackground: View? by lazy { findViewById(R.id.sendBackground) }
    val sendButton: View? by lazy { findViewById(R.id.sendButton) }
    val sendMessageButton: View? by lazy { findViewById(R.id.sendMessageButton) }
    val messageInput: EditText? by lazy { findViewById(R.id.messageInput) }
    val feedbackPanel: View? by lazy { findViewById(R.id.feedbackPanel) }
    val ratingBar: RatingBar? by lazy { findViewById(R.id.ratingBar) }
    val submitFeedbackButton: View? by lazy { findViewById(R.id.submitFeedbackButton) }

    /** What the chat's requests use. */
    class Repository(val context: android.content.Context)

    fun repository() = Repository(applicationContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.livechat_activity)
        // The chat has a FirebaseApp of its own: an ended chat deletes it (callback kind 13).
        firebaseApp = FirebaseApp.getApps(this).firstOrNull { it.name == "livechat" }
            ?: FirebaseApp.initializeApp(this, FirebaseApp.getInstance().options, "livechat")
        firestore = FirebaseFirestore.getInstance(firebaseApp!!)
        val countries = Locale.getISOCountries()
        countryCodeListAdapter = ArrayAdapter(this, R.layout.livechat_text, countries)
        countryCodeIndex = maxOf(0, countries.indexOf(Locale.getDefault().country))
        findViewById<ListView>(R.id.chatList)?.adapter = chatAdapter
        endChatIcon?.setOnClickListener { endChatBar?.visibility = View.VISIBLE }
        endChatCancelButton?.setOnClickListener { endChatBar?.visibility = View.GONE }
        endChatConfirmButton?.setOnClickListener {
            endChatBar?.visibility = View.GONE
            LiveChatActivityCallback(this, 1)(System.currentTimeMillis())
        }
        newChatButton?.setOnClickListener { recreate() }
        sendButton?.setOnClickListener { sendMessage() }
        sendMessageButton?.setOnClickListener { sendMessage() }
        submitFeedbackButton?.setOnClickListener {
            feedbackPanel?.visibility = View.GONE
            closeVisitor(mapOf("rating" to ratingBar?.rating), 15)
        }
        LiveChatActivityCallback(this, 5)(System.currentTimeMillis())
    }

    /** A visitor who had a chat open returns to it (ActionHandler kind 4), once the gateway's answer has set up the screen. */
    fun findOpenChat() {
        savedUserId?.let {
            firestore!!.collection("users").document(savedCompanyUid).collection("visitors").whereEqualTo("client_id", it)
                .get().addOnSuccessListener(SuccessListenerAdapter(4, ActionHandler(4, this, firestore)))
        }
    }

    /** The open chat was closed while the visitor was away: the reason is shown, and the chat ends. */
    fun onChatClosed(reason: String?) {
        reason?.let { chatAdapter.add(it) }
        finishChat(this)
    }

    override fun onStart() {
        super.onStart()
        // Whether the visitor is online is known once the gateway has answered; a returning visitor's comes with rejoinChat.
        if (clientId != null) updateStatus()
    }

    /** The visitor's status in its chat: online while an agent is (callback kind 9). */
    private fun updateStatus() {
        visitor()?.update(mapOf("client_status" to if (isOnline) "online" else "offline"))
            ?.addOnSuccessListener { LiveChatActivityCallback(this, 9).onUpdateResult(it) }
    }

    override fun onStop() {
        super.onStop()
        visitor()?.update(mapOf("last_seen" to System.currentTimeMillis()))
            ?.addOnSuccessListener { LiveChatActivityCallback(this, 2).onUpdateResult(it) }
    }

    private fun visitor() = LiveChatUrls.visitorId?.let {
        firestore?.collection("users")?.document(userDocId)?.collection("visitors")?.document(it)
    }

    /** Opens the chat: the visitor's document, with what the form holds, goes to Firestore, and the chat is shown. */
    fun openChat() {
        val visitor = storeVisitor() ?: return
        savedUserId = clientId
        savedCompanyUid = userDocId
        showChat(visitor)
    }

    /** The returning visitor's open chat [visitor], with an agent online: it is shown again, and the visitor is online in it. */
    fun rejoinChat(visitor: DocumentReference) {
        showChat(visitor)
        updateStatus()
    }

    /** Shows the chat of [visitor]: its messages so far, then each new one of its chat_data. */
    private fun showChat(visitor: DocumentReference) {
        formPanel?.visibility = View.GONE
        chatPanel?.visibility = View.VISIBLE
        LiveChatUrls.visitorId = visitor.id
        visitor.collection("chat_data").orderBy("addedon").addSnapshotListener { messages, _ ->
            messages?.documents?.filter { shownMessages.add(it.id) }?.forEach { message ->
                chatAdapter.add(message.getString("msg"))
                // An agent's message: the visitor's document names its agent (callback kind 11).
                message.getString("agent_id")?.let { agent ->
                    visitor.update(mapOf("agent_id" to agent)).addOnSuccessListener { LiveChatActivityCallback(this, 11).onUpdateResult(it) }
                }
            }
        }
    }

    /** The offline form leaves the visitor's message: its document goes to Firestore, and no chat opens. */
    fun leaveMessage() {
        storeVisitor()
        submitButton?.isEnabled = false
        submitButton?.text = "Message sent"
    }

    /** Writes a message of the visitor under the chat's chat_data (callback kind 12). */
    private fun sendMessage() {
        val text = messageInput?.text?.toString()?.takeIf { it.isNotBlank() } ?: return
        messageInput?.text = null
        visitor()?.collection("chat_data")?.document()?.set(mapOf("msg" to text, "addedon" to System.currentTimeMillis(), "agent_id" to null))
            ?.addOnSuccessListener { LiveChatActivityCallback(this, 12).onUpdateResult(it) }
    }

    /** Closes the visitor's document with [data]; once stored, callback [kind] sends the transcript and the screen offers a new chat (kind 0). */
    fun closeVisitor(data: Map<String, Any?>, kind: Int) {
        visitor()?.update(data + ("client_status" to "closed"))
            ?.addOnSuccessListener { LiveChatActivityCallback(this, kind).onUpdateResult(it) }
            ?.addOnCompleteListener { LiveChatActivityCallback(this, 0)(it.isSuccessful) }
    }

    /** The visitor's new document, with what the form holds. */
    private fun storeVisitor() = firestore?.collection("users")?.document(userDocId)?.collection("visitors")?.document()?.also { visitor ->
        visitor.set(
            mapOf(
                "client_status" to if (isOnline) "online" else "offline",
                "client_id" to clientId,
                "name" to nameInput?.text?.toString(),
                "email" to emailInput?.text?.toString(),
                "team" to teamSpinner?.selectedItem?.toString(),
                "contact" to "${countryCodeSpinner?.selectedItem ?: ""} ${contactInput?.text ?: ""}".trim(),
                "query" to queryInput?.text?.toString()
            )
        ).addOnSuccessListener { LiveChatActivityCallback(this, 10).onUpdateResult(it) }
    }

    /** Loads the company's teams (its Firestore departments) for the team spinner. */
    fun loadTeams() {
        firestore?.collection("users")?.document(userDocId)?.collection("departments")?.get()?.addOnSuccessListener { teams ->
            LiveChatActivityCallback(this, 4)(teams.documents.mapTo(ArrayList()) { TeamModel(it.getString("name")) })
        }
    }

    /** Has the gateway send the chat's transcript; whether it was sent goes to callback kind 14. */
    fun requestSendChat(companyId: String?, clientId: String?) {
        val sent = MutableLiveData<Boolean?>()
        val base = if (AppConfig.environment == 1) "https://livechat-dev-gateway.example/" else "https://livechat-gateway.example/"
        VolleyUtil.newRequestQueue(this)
            .add(ChatApiRequest(base + "sendchat", companyId, clientId, sent, ResponseListener(26), ResponseListener(27), 3))
        sent.observe(this, ObserverAdapter(1, LiveChatActivityCallback(this, 14)))
    }

    companion object {
        /** The Firestore id of the company's user document, as the gateway gives it. */
        var userDocId = ""

        /** The client and company ids of the last chat opened, to find it again. */
        var savedUserId: String? = null
        var savedCompanyUid = ""

        /** Shows the activity's chatModel at the end of the chat. */
        fun appendChatModel(activity: LiveChatActivity) {
            activity.chatModel?.let { activity.chatAdapter.add(it.message) }
        }

        /**
         * Ends the chat: the visitor's document is closed; once that is stored the transcript is sent
         * (callback kind 13) and the screen offers a new chat (kind 0), or a rating first when the
         * company asks for feedback (the rating closes it, kind 15).
         */
        fun finishChat(activity: LiveChatActivity) {
            activity.endChatProgress?.visibility = View.VISIBLE
            if (activity.feedbackData != null) activity.feedbackPanel?.visibility = View.VISIBLE
            else activity.closeVisitor(emptyMap(), 13)
        }

        /** Titles the screen with the company's name, else the chat's header name. */
        fun applySettings(activity: LiveChatActivity, bot: LiveChatBotModel?, model: LiveChatModel?) {
            activity.title = bot?.company_name ?: model?.customisation?.headerName ?: activity.title
        }
    }
}
