/*
 * Robolectric tests that drive LiveChatActivity against a MockWebServer gateway, whose URL is
 * saved through ClientConfig, and an in-memory Firestore. The dispatcher answers by path. It
 * builds the domain answer from the isOnline field, answers the agent check from agentOnline, and
 * records each /sendchat body in transcripts. Tests change these fields before opening the screen.
 * The tests cover building the form, starting a chat, leaving an offline message, away and online
 * status, ending and rating a chat, and a visitor coming back.
 */
package com.sylarel.livechat.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import com.app.heartsandhands.R
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ClientConfig
import unnamed.LiveChatUrls
import unnamed.PageLauncher

@RunWith(RobolectricTestRunner::class)
class LiveChatActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /** The in-memory Firestore outlives a test, so each test's visitor is a client of its own. */
    private val clientId = "v${System.nanoTime()}"
    /**
     * Fills isOnline in the domain answer, which decides whether the online or the offline form is
     * shown.
     */
    private var isOnline = true
    /**
     * Answers /checkonlineagent, which a returning visitor's open chat depends on.
     */
    private var agentOnline = true
    private val transcripts = mutableListOf<String>()
    /**
     * Name is required and Team is not, so only the name label gets a star. Email is not
     * configured, so its field is hidden.
     */
    private fun domainAnswer() = """{"companyId":"c1","clientId":"$clientId","userDocId":"u1","showForm":true,"isOnline":$isOnline,
        "bot":{"notification_email":["help@acme.example"],"company_name":"Acme"},"feedback":{},
        "settings":{"online":{"welcomemessage":{"check":true,"text":"<b>Hi</b>"},
            "name":{"check":true,"label":"Name","required":true},"team":{"check":true,"label":"Team","required":false}},
          "offline":{"welcomemessage":{"check":true,"text":"We are away"},"query":{"check":true,"label":"Message","required":true}},
          "customisation":{"headerName":"Support","headerClr":"#112233","headertextcolor":"#FFFFFF",
            "sendButtonClr":"#00FF00","showGradient":false,"backgroundChatBot":"#EEEEEE"}}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                when (request.path) {
                    "/checkonlineagent" -> """{"status":$agentOnline}"""
                    "/sendchat" -> """{"status":true}""".also { transcripts += request.body.readUtf8() }
                    else -> domainAnswer()
                }
            )
        }
        server.start()
        ClientConfig(app).saveValue("livechat_gateway_url", server.url("/").toString())
        // Both are static, so they are cleared to keep an earlier test's visitor out of this one.
        LiveChatUrls.visitorId = null
        LiveChatActivity.savedUserId = null
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Allows up to 60 seconds, since Firestore and gateway answers arrive asynchronously.
     */
    private fun waitFor(done: () -> Boolean) = PageLauncher.waitFor(60, done)

    /** The live chat, started as a visitor does: the launcher's chat button. */
    private fun startChat(): ActivityController<LiveChatActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        launcher.findViewById<View>(R.id.chat_button)!!.performClick()
        // Builds the chat screen from the intent the launcher's chat button started.
        return Robolectric.buildActivity(LiveChatActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    /** The screen after the gateway answered the domain's registration and the form is up. */
    private fun openScreen(): ActivityController<LiveChatActivity> {
        val chatApp = FirebaseApp.getApps(app).firstOrNull { it.name == "livechat" }
            ?: FirebaseApp.initializeApp(app, FirebaseApp.getInstance().options, "livechat")
        // Seeds one department, Sales, so that the online form's team spinner ends up with one
        // entry.
        FirebaseFirestore.getInstance(chatApp).collection("users").document("u1").collection("departments").document("d1")
            .set(mapOf("name" to "Sales"))
        val controller = startChat()
        val activity = controller.get()
        // The team spinner only matters for the online form, so an offline screen is ready as soon
        // as the form is visible.
        waitFor { activity.formPanel!!.visibility == View.VISIBLE && (!isOnline || activity.teamSpinner?.adapter?.count == 1) }
        return controller
    }

    private fun visitors(activity: LiveChatActivity) = activity.firestore!!.collection("users").document("u1").collection("visitors")

    private fun visitor(activity: LiveChatActivity, id: String = LiveChatUrls.visitorId!!) = visitors(activity).document(id).get().result.data!!

    /**
     * Lists the chat list adapter's items in order.
     */
    private fun shown(activity: LiveChatActivity) = activity.findViewById<ListView>(R.id.chatList)!!.adapter.let { list -> List(list.count) { list.getItem(it) } }

    @Test
    fun domainAnswerBuildsTheForm() {
        val activity = openScreen().get()
        // The first recorded request is the domain registration, which carries the package name as
        // the domain.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"domain\":\"com.app.heartsandhands\""))
        assertEquals("c1", activity.companyId)
        assertEquals("help@acme.example", activity.notificationEmail)
        assertEquals("Acme", activity.title)
        assertNotNull(activity.feedbackData)
        assertEquals(View.GONE, activity.progressView!!.visibility)
        assertEquals(View.VISIBLE, activity.contentView!!.visibility)
        // The HTML welcome text is shown without its tags.
        assertEquals("Hi", activity.welcomeText!!.text.toString())
        assertEquals("Name *", activity.nameLabel!!.text.toString())
        assertEquals("Name", activity.nameInput!!.hint)
        assertEquals("Team", activity.teamLabel!!.text.toString())
        assertEquals(View.GONE, activity.emailInput!!.visibility)
        assertEquals("Sales", activity.teamSpinner!!.adapter.getItem(0))
        assertEquals("Start Chat", activity.submitButton!!.text.toString())
        assertEquals("Support", activity.headerTitle!!.text.toString())
        assertEquals(Color.WHITE, activity.headerTitle!!.currentTextColor)
        assertEquals(Color.parseColor("#112233"), (activity.headerView!!.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#EEEEEE"), (activity.chatPanel!!.background as ColorDrawable).color)
    }

    @Test
    fun theVisitorFillsTheFormAndChatsWithAnAgent() {
        val activity = openScreen().get()
        activity.submitButton!!.performClick()
        // With the required name empty, the toast shows the name label and no visitor document is
        // created.
        assertEquals("Name *", ShadowToast.getTextOfLatestToast())
        assertNull(LiveChatUrls.visitorId)
        activity.nameInput!!.setText("Ann")
        activity.submitButton!!.performClick()
        assertEquals(View.VISIBLE, activity.chatPanel!!.visibility)
        assertEquals("Ann", visitor(activity)["name"])

        activity.messageInput!!.setText("Hello")
        activity.sendButton!!.performClick()
        val chatData = visitors(activity).document(LiveChatUrls.visitorId!!).collection("chat_data")
        // Writes an agent's reply into chat_data as an agent would. Idling the looper then lets
        // the listener add it to the list.
        chatData.document().set(mapOf("msg" to "Hi Ann, how can I help?", "agent_id" to "a1", "addedon" to System.currentTimeMillis()))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello", "Hi Ann, how can I help?"), shown(activity))
        assertEquals("a1", visitor(activity)["agent_id"])
        assertTrue(ShadowLog.getLogsForTag(activity.tag).any { it.msg == "validateAgent: null" })
    }

    @Test
    fun withNoAgentOnlineTheFormLeavesAMessage() {
        isOnline = false
        val activity = openScreen().get()
        activity.queryInput!!.setText("Please call me")
        activity.submitButton!!.performClick()
        assertEquals("Message sent", activity.submitButton!!.text.toString())
        // An offline message does not open the chat panel.
        assertEquals(View.GONE, activity.chatPanel!!.visibility)
        // Finds the offline message by this test's client id, because the in-memory Firestore
        // keeps documents from earlier tests.
        val message = visitors(activity).whereEqualTo("client_id", clientId).get().result.documents.single().data!!
        assertEquals("offline", message["client_status"])
        assertEquals("Please call me", message["query"])
    }

    @Test
    fun theVisitorLeavesComesBackEndsAndRatesTheChat() {
        val controller = openScreen()
        val activity = controller.get()
        activity.nameInput!!.setText("Ann")
        activity.submitButton!!.performClick()
        val chatId = LiveChatUrls.visitorId!!
        // Pausing and stopping marks the visitor away and stamps last_seen, and resuming marks
        // them online again.
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        assertEquals("away", visitor(activity)["client_status"])
        assertNotNull(visitor(activity)["last_seen"])
        controller.start().resume()
        assertEquals("online", visitor(activity)["client_status"])

        activity.endChatIcon!!.performClick()
        activity.endChatConfirmButton!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("You ended the chat"), shown(activity))
        assertEquals(View.VISIBLE, activity.feedbackPanel!!.visibility)
        // Ending the chat leaves the status online until the feedback is sent.
        assertEquals("online", visitor(activity)["client_status"])
        activity.ratingBar!!.rating = 4f
        activity.submitFeedbackButton!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("closed", visitor(activity, chatId)["client_status"])
        assertEquals(4f, visitor(activity, chatId)["rating"])
        assertEquals(View.VISIBLE, activity.newChatButton!!.visibility)
        // clientId is cleared only after the transcript has been sent, so the test waits for it
        // before checking transcripts.
        waitFor { activity.clientId == "" }
        // Exactly one /sendchat request was made, carrying only the company and client ids.
        assertEquals(listOf("""{"companyId":"c1","clientId":"$clientId"}"""), transcripts)
        assertEquals(0f, activity.ratingBar!!.rating)

        val again = openScreen().get()
        // Opening the chat again starts with no document id, while the earlier chat stays closed.
        assertEquals("", again.documentId)
        assertEquals("closed", visitor(again, chatId)["client_status"])
    }

    /**
     * ActionHandler kinds 4 to 6: a visitor back with a chat open rejoins it while an agent is online (its lines shown,
     * new ones too, the visitor online), else it is closed with the offline welcome.
     */
    @Test
    fun aReturningVisitorRejoinsTheOpenChatOrItIsClosed() {
        openScreen().get().run {
            nameInput!!.setText("Ann")
            submitButton!!.performClick()
            messageInput!!.setText("Hello")
            sendButton!!.performClick()
        }
        val chatId = LiveChatUrls.visitorId!!
        // Starts the chat again while visitorId still points at the open chat.
        val back = startChat().get()
        waitFor { back.chatPanel!!.visibility == View.VISIBLE }
        assertEquals(chatId, back.documentId)
        assertEquals("u1", back.companyUid)
        assertEquals(View.GONE, back.formPanel!!.visibility)
        assertEquals("online", visitor(back, chatId)["client_status"])
        val chatData = visitors(back).document(chatId).collection("chat_data")
        // Rejoining adds exactly one chat_data document whose id starts with LIVE and which
        // carries the REJOIN_CHAT action.
        val rejoined = chatData.get().result.documents.single { it.id.startsWith("LIVE") }
        assertEquals("REJOIN_CHAT", rejoined.data!!["action"])
        chatData.document().set(mapOf("msg" to "Welcome back", "agent_id" to "a1", "addedon" to System.currentTimeMillis()))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Hello", "Visitor has returned to the app", "Welcome back"), shown(back))

        // With no agent online, the next start closes the chat and shows the offline welcome.
        agentOnline = false
        val closed = startChat().get()
        waitFor { closed.feedbackPanel!!.visibility == View.VISIBLE }
        assertEquals(listOf("We are away"), shown(closed))
        // Expects three chat_data documents after the closing start.
        assertEquals(3, chatData.get().result.documents.size)
    }
}
