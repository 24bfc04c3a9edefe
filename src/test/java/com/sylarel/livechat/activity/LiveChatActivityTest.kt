package com.sylarel.livechat.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.ClientConfig
import unnamed.LiveChatUrls
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveChatActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val domainAnswer = """{"companyId":"c1","clientId":"v1","userDocId":"u1","showForm":true,"isOnline":true,
        "bot":{"notification_email":["help@acme.example"],"company_name":"Acme"},"feedback":{},
        "settings":{"online":{"welcomemessage":{"check":true,"text":"<b>Hi</b>"},
            "name":{"check":true,"label":"Name","required":true},"team":{"check":true,"label":"Team","required":false}},
          "customisation":{"headerName":"Support","headerClr":"#112233","headertextcolor":"#FFFFFF",
            "sendButtonClr":"#00FF00","showGradient":false,"backgroundChatBot":"#EEEEEE"}}}"""

    @Before
    fun setUp() {
        server.start()
        ClientConfig(app).saveValue("livechat_gateway_url", server.url("/").toString())
        LiveChatUrls.visitorId = null
        LiveChatActivity.savedUserId = null
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** The screen after the gateway answered the domain's registration and the teams came. */
    private fun openScreen(): ActivityController<LiveChatActivity> {
        val chatApp = FirebaseApp.getApps(app).firstOrNull { it.name == "livechat" }
            ?: FirebaseApp.initializeApp(app, FirebaseApp.getInstance().options, "livechat")
        FirebaseFirestore.getInstance(chatApp).collection("users").document("u1").collection("departments").document("d1")
            .set(mapOf("name" to "Sales"))
        server.enqueue(MockResponse().setBody(domainAnswer))
        val controller = Robolectric.buildActivity(LiveChatActivity::class.java).setup()
        val activity = controller.get()
        val request = server.takeRequest(60, TimeUnit.SECONDS)!!
        assertEquals("/getSettings/registerDomain", request.path)
        assertTrue(request.body.readUtf8().contains("\"domain\":\"com.app.heartsandhands\""))
        waitFor { activity.teamSpinner?.adapter?.count == 1 }
        return controller
    }

    private fun visitor(activity: LiveChatActivity) = activity.firestore!!.collection("users").document("u1")
        .collection("visitors").document(LiveChatUrls.visitorId!!).get().result.data!!

    private fun answerSendChat(activity: LiveChatActivity) {
        server.enqueue(MockResponse().setBody("""{"status":true}"""))
        val request = server.takeRequest(60, TimeUnit.SECONDS)!!
        assertEquals("/sendchat", request.path)
        assertEquals("""{"companyId":"c1","clientId":"v1"}""", request.body.readUtf8())
        waitFor { activity.clientId == "" }
        assertEquals(0f, activity.ratingBar!!.rating)
    }

    @Test
    fun domainAnswerBuildsTheForm() {
        val activity = openScreen().get()
        assertEquals("c1", activity.companyId)
        assertEquals("help@acme.example", activity.notificationEmail)
        assertEquals("Acme", activity.title)
        assertNotNull(activity.feedbackData)
        assertEquals(View.GONE, activity.progressView!!.visibility)
        assertEquals(View.VISIBLE, activity.contentView!!.visibility)
        assertEquals(View.VISIBLE, activity.formPanel!!.visibility)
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
    fun endingTheChatClosesTheVisitorAndSendsTheTranscript() {
        val activity = openScreen().get()
        activity.nameInput!!.setText("Ann")
        activity.submitButton!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.chatPanel!!.visibility)
        assertEquals("online", visitor(activity)["client_status"])
        assertEquals("Ann", visitor(activity)["name"])
        assertTrue(ShadowLog.getLogsForTag(activity.tag).any { it.msg == "DocumentSnapshot successfully updted" })

        activity.endChatIcon!!.performClick()
        activity.endChatConfirmButton!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("You ended the chat", activity.findViewById<android.widget.ListView>(com.app.heartsandhands.R.id.chatList)!!.adapter.getItem(0))
        assertEquals(View.GONE, activity.endChatIcon!!.visibility)
        assertEquals("closed", visitor(activity)["client_status"])
        assertEquals(View.VISIBLE, activity.newChatButton!!.visibility)
        assertEquals(View.GONE, activity.endChatProgress!!.visibility)
        assertEquals(View.VISIBLE, activity.feedbackPanel!!.visibility)
        assertTrue(FirebaseApp.getApps(app).none { it.name == "livechat" })
        answerSendChat(activity)
    }

    @Test
    fun leavingMarksTheVisitorAwayAndARatingSendsTheChat() {
        val controller = openScreen()
        val activity = controller.get()
        activity.submitButton!!.performClick()
        controller.pause().stop()
        ShadowLooper.idleMainLooper()
        assertEquals("away", visitor(activity)["client_status"])
        assertNotNull(visitor(activity)["last_seen"])

        controller.start().resume()
        activity.ratingBar!!.rating = 4f
        activity.submitFeedbackButton!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(4f, visitor(activity)["rating"])
        answerSendChat(activity)
    }

    /** ActionHandler kinds 4 to 6: a visitor back with a chat open rejoins it while an agent is online, else it is closed. */
    @Test
    fun aReturningVisitorRejoinsTheOpenChatOrItIsClosed() {
        openScreen().get().submitButton!!.performClick()
        val chatId = LiveChatUrls.visitorId!!
        var online = true
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.path == "/checkonlineagent") """{"status":$online}""" else domainAnswer
            )
        }
        val back = Robolectric.buildActivity(LiveChatActivity::class.java).setup().get()
        assertEquals(chatId, back.documentId)
        assertEquals("u1", back.companyUid)
        val chatData = back.firestore!!.collection("users").document("u1").collection("visitors").document(chatId).collection("chat_data")
        waitFor { chatData.get().result.documents.isNotEmpty() }
        val rejoined = chatData.get().result.documents
        assertTrue(rejoined.all { it.data!!["action"] == "REJOIN_CHAT" && it.id.startsWith("LIVE") })
        assertTrue(back.isOnline)

        online = false
        val closed = Robolectric.buildActivity(LiveChatActivity::class.java).setup().get()
        waitFor { visitor(closed)["client_status"] == "closed" }
        assertEquals(rejoined.size, chatData.get().result.documents.size)
    }
}
