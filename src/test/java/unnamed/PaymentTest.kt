/*
 * Drives the payment screens under Robolectric against a MockWebServer that stands in for the
 * AppSync endpoint. Each request body is recorded, then answered from a map keyed by the GraphQL
 * field it names. setUp points the saved "appsync_url" at the server and seeds four gateways, so
 * rows 0 to 3 in the tests are cash, card, PayPal and wallet. A test changes the answers map
 * before tapping a row or calling a handler. It then polls with waitFor, which pumps the main
 * looper, and asserts on toasts, result intents, the fragment shown and the recorded bodies.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.VerifyGoogleIntegrityJsonQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.brivenia.core.R
import com.brivenia.core.commonpayments.fragment.paypal.CorePayPalGatewayActivity
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentCredentialModel
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.model.CorePaymentType
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import com.brivenia.core.commonpayments.view.CorePaymentBottomSheetActivity
import com.brivenia.core.commonpayments.view.CorePaymentHomeActivity
import com.google.gson.Gson
import com.kotlin.AppyApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server, answers
     * and bodies.
     */
    private val server = MockWebServer()
    /** The JSON text each AppSync field answers with; the request bodies as they came. */
    private val answers = ConcurrentHashMap<String, String>()
    /**
     * Concurrent collections are used because the dispatcher runs on the server's thread while the
     * test thread reads and changes them.
     */
    private val bodies = CopyOnWriteArrayList<String>()

    /**
     * The order here is the row order the tests tap: 0 cod, 1 stripe, 2 paypalpro, 3 ewallet. With
     * the default amount of 100, the wallet's balance of 30 gives the 30.00 / 70.00 split expected
     * in fullScreenListPaysThroughItsHandler.
     */
    private val gateways = """{"data":[
        {"label":"Cash","key":"cod"},
        {"label":"Card","key":"stripe","credentials":{"api_url":"https://pay.test/api","success_url":"https://pay.test/ok","failure_url":"https://pay.test/fail"}},
        {"label":"PayPal","key":"paypalpro","credentials":{"api_url":"https://paypal.test"}},
        {"label":"Wallet","key":"ewallet","ewalletEnable":"1","balanceAmount":"30","credentials":{"status":"1"}}
        ],"extraData":{}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body can be read only once, so it is kept both for matching and for later
                // assertions.
                val body = request.body.readUtf8().also { bodies.add(it) }
                // A field matches when the body holds two spaces, its name and an open
                // parenthesis. If several keys match, which one wins depends on the map's
                // iteration order. With no match the reply is a 404, which
                // walletPaysOrSplitsAndReportsErrors uses by removing the form answer.
                val field = answers.keys.firstOrNull { body.contains("  $it(") } ?: return MockResponse().setResponseCode(404)
                val answer = answers.getValue(field)
                // Answers that start with {"errors" go out as the whole body. Any other answer is
                // put as a string value, so {"errorCode":"0"} for getCommonPaymentForm is sent as
                // {"data":{"getCommonPaymentForm":"{\"errorCode\":\"0\"}"}}.
                return MockResponse().setBody(if (answer.startsWith("{\"errors\"")) answer else JSONObject().put("data", JSONObject().put(field, answer)).toString())
            }
        }
        server.start()
        // The app's AppSync client reads this saved URL, so every screen's query reaches this
        // server.
        ClientConfig(app).saveValue("appsync_url", server.url("/graphql").toString())
        // Seeded for every test, so any list screen that opens fills with the four gateways.
        answers["getPaymentGatewaySettings"] = gateways
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to ten seconds. Each round idles the main looper so callbacks posted from
        // network threads run, then sleeps 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        // The last idle and this assertion make a timeout fail the test instead of returning
        // silently.
        assertTrue(done())
    }

    /**
     * The default amount of 100 is what the 30.00 / 70.00 and 100.00 / 0.00 split assertions rely
     * on, and orderId "o9" is what the paymentStatus body is checked for.
     */
    private fun request(amount: Float = 100f) =
        CorePaymentRequestData(appId = "7", pageName = "custom", pageId = "p1", userId = "u1", headerTitle = "Pay", amountTobePaid = amount, currencySymbol = "$", orderId = "o9")

    private fun openSheet(): CorePaymentBottomSheetActivity {
        val intent = Intent(app, CorePaymentBottomSheetActivity::class.java).putExtra("core_payment_request_data", request())
        // setup() runs the activity through create, start and resume, so its list fragment is
        // attached when this returns.
        return Robolectric.buildActivity(CorePaymentBottomSheetActivity::class.java, intent).setup().get()
    }

    /**
     * Returns whichever fragment currently sits in the given container, so it also shows when the
     * list has been replaced.
     */
    private fun FragmentActivity.fragment(id: Int) = supportFragmentManager.findFragmentById(id)

    /** Taps row [position] of the list, once the settings have filled it. */
    private fun tap(list: RecyclerView, position: Int) {
        // Waits until the gateway settings answer has filled the adapter past the wanted row.
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder is created and bound for the position, so the row's click listener runs
        // without any layout pass. View type 0 is passed whatever the row's type.
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    /**
     * Null when the activity has set no result intent.
     */
    private fun status(activity: Activity) = shadowOf(activity).resultIntent?.getStringExtra("core_payment_payment_status_key")

    @Test
    fun paymentTypesAndCredentials() {
        // "stripe" stands for any key not named here and is expected as OTHERS; the empty key is
        // expected as INVALID.
        val types = mapOf("payAtCounter" to CorePaymentType.PAY_AT_COUNTER, "ewallet" to CorePaymentType.EWALLET, "pu" to CorePaymentType.PICKUP,
            "cod" to CorePaymentType.COD, "cc_phone" to CorePaymentType.CC_PHONE, "stripe" to CorePaymentType.OTHERS, "" to CorePaymentType.INVALID)
        types.forEach { (key, type) -> assertEquals(type, CorePaymentTypeItem(paymentType = key).providePaymentType()) }
        // The JSON "key" lands in paymentType and "credentials" becomes the credential info read
        // on the next line.
        val card = Gson().fromJson("""{"key":"stripe","credentials":{"api_url":"https://x","status":"1"}}""", CorePaymentTypeItem::class.java)
        assertEquals("https://x", card.provideCredentialInfo()?.provideApiUrl())
        listOf("cod", "pu", "cc_phone", "payAtCounter").forEach {
            // These four offline types give a model with status "none" rather than null, even
            // though they have no credentials.
            assertEquals(CorePaymentCredentialModel(status = "none"), CorePaymentTypeItem(paymentType = it).provideCredentialInfo())
        }
        assertNull(CorePaymentTypeItem(paymentType = "ewallet").provideCredentialInfo())
    }

    /** Opening the sheet from a form with a price, and closing it, is FormScreenTest's. */
    @Test
    fun sheetFinishesWithTheChosenGatewaysResult() {
        val sheet = openSheet()
        val list = sheet.fragment(R.id.payment_bottomsheet_fragment_container) as PaymentGatewayListFragment
        // errorCode "0" with no htmlData is expected to end the sheet with a success result for
        // the cash row.
        answers["getCommonPaymentForm"] = """{"errorCode":"0"}"""
        tap(list.binding!!.rvPayment, 0)
        waitFor { sheet.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).resultCode)
        assertEquals("success", status(sheet))
        assertEquals("cod", shadowOf(sheet).resultIntent.getParcelableExtra<CorePaymentTypeItem>("core_payment_payment_gateway_info")?.paymentType)
    }

    @Test
    fun sheetListOpensTheChosenGateway() {
        val sheet = openSheet()
        val list = sheet.fragment(R.id.payment_bottomsheet_fragment_container) as PaymentGatewayListFragment
        // A non-zero errorCode is expected to show errorMessage as a toast and leave the sheet
        // open.
        answers["getCommonPaymentForm"] = """{"errorCode":"1","errorMessage":"Declined"}"""
        tap(list.binding!!.rvPayment, 1)
        waitFor { ShadowToast.getTextOfLatestToast() == "Declined" }

        answers["getCommonPaymentForm"] = """{"errorCode":"0"}"""
        tap(list.binding!!.rvPayment, 2)
        waitFor { shadowOf(sheet).peekNextStartedActivityForResult() != null }
        val paypal = shadowOf(sheet).nextStartedActivityForResult
        assertEquals(CorePayPalGatewayActivity::class.java.name, paypal.intent.component?.className)
        // The form request carries the PayPal entry's api_url, so the gateway's credentials travel
        // in the request body.
        assertTrue(bodies.last().contains("\"api_url\":\"https://paypal.test\""))

        // When the answer has htmlData, the card row is expected to replace the list with a web
        // view inside the sheet.
        answers["getCommonPaymentForm"] = """{"errorCode":"0","htmlData":"<html>card form</html>"}"""
        tap(list.binding!!.rvPayment, 1)
        waitFor { sheet.fragment(R.id.payment_bottomsheet_fragment_container) is PaymentWebViewFragment }
    }

    @Test
    fun fullScreenListPaysThroughItsHandler() {
        val intent = Intent(app, CorePaymentHomeActivity::class.java).putExtra("core_payment_request_data", request())
        val home = Robolectric.buildActivity(CorePaymentHomeActivity::class.java, intent).setup().get()
        val list = home.fragment(R.id.payment_fragment_container) as PaymentGatewayListPageFragment
        val binding = list.binding!!
        // Four rows means the seeded settings arrived.
        waitFor { binding.gatewayRecyclerView.adapter?.itemCount == 4 }
        assertEquals(View.VISIBLE, binding.walletSwitch.visibility)
        answers["foodCourtInputApi"] = """{"errorCode":"0"}"""
        answers["getCommonPaymentForm"] = """{"errorCode":"0","htmlData":"https://pay.test/page"}"""
        // With the switch on, the wallet's 30 is taken first and only the remaining 70 of the
        // amount of 100 goes to the chosen gateway.
        binding.walletSwitch.isChecked = true
        // A response code of "1" is expected to toast its message and go no further.
        list.handleGatewayResponse(CoreGatewayResponse("1", "Try again", null, null), CorePaymentTypeItem(paymentType = "cod"))
        assertEquals("Try again", ShadowToast.getTextOfLatestToast())
        list.gatewayClickHandler.onPaymentSelected(CorePaymentTypeItem(paymentName = "Card", paymentType = "stripe",
            credential = com.brivenia.core.utils.CoreJsonString("""{"api_url":"https://pay.test/api"}""")), false)
        waitFor { home.fragment(R.id.payment_fragment_container) is PaymentFormFragment }
        // The wallet call comes before the form call, so first and last pick them out: the wallet
        // body holds 30.00 / 70.00 and the form body holds an amount of 70.00.
        val wallet = bodies.first { it.contains("foodCourtInputApi") }
        assertTrue(wallet.contains("\"ewalletpaymentprice\":\"30.00\"") && wallet.contains("\"otherpaymentprice\":\"70.00\""))
        assertTrue(bodies.last().contains("getCommonPaymentForm") && bodies.last().contains("\"amount\":\"70.00\""))
    }

    @Test
    fun webCheckoutReturnsTheGatewayResult() {
        val sheet = openSheet()
        val list = sheet.fragment(R.id.payment_bottomsheet_fragment_container) as PaymentGatewayListFragment
        val card = Gson().fromJson("""{"label":"Card","key":"stripe","credentials":{"success_url":"https://pay.test/ok","failure_url":"https://pay.test/fail"}}""",
            CorePaymentTypeItem::class.java)
        val page = server.url("/checkout").toString()
        // Code "0" with a page URL in the third argument is expected to open that URL in a web
        // view labelled with the gateway's label.
        list.handleGatewayResponse(CoreGatewayResponse("0", null, page, null), card)
        ShadowLooper.idleMainLooper()
        val checkout = sheet.fragment(R.id.payment_bottomsheet_fragment_container) as PaymentWebViewFragment
        val webView = checkout.requireView().findViewById<WebView>(com.app.heartsandhands.R.id.web_view)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertEquals("Card", sheet.binding.headerTitleView.text.toString())
        assertEquals(View.INVISIBLE, sheet.binding.actionButton.visibility)

        answers["foodCourtInputApi"] = """{"errorCode":"0"}"""
        // A page that starts with the card's success_url stands for a finished checkout and is
        // expected to report paymentStatus for order o9.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://pay.test/ok?session=1", null)
        waitFor { bodies.any { it.contains("\"method\":\"paymentStatus\"") && it.contains("\"orderId\":\"o9\"") } }
        waitFor { checkout.requireView().findViewById<View>(com.app.heartsandhands.R.id.loading_view)!!.visibility == View.VISIBLE }
        // The sheet shows a loading view and does not finish at once; advancing the looper clock
        // by one second runs the step that sets the result.
        assertTrue(!sheet.isFinishing)
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("success", status(sheet))
        assertEquals("stripe", shadowOf(sheet).resultIntent.getParcelableExtra<CorePaymentTypeItem>("core_payment_payment_gateway_info")?.paymentType)
    }

    @Test
    fun walletPaysOrSplitsAndReportsErrors() {
        val sheet = openSheet()
        val list = sheet.fragment(R.id.payment_bottomsheet_fragment_container) as PaymentGatewayListFragment
        waitFor { list.binding!!.rvPayment.adapter?.itemCount == 4 }
        // An {"errors" answer is sent whole, and its message is expected as the toast.
        answers["foodCourtInputApi"] = """{"errors":[{"message":"Wallet locked"}]}"""
        list.binding!!.walletSwitch.isChecked = true
        // With no form answer, a form request would get a 404, so the toast can only come from the
        // wallet call.
        answers.remove("getCommonPaymentForm")
        tap(list.binding!!.rvPayment, 1)
        waitFor { ShadowToast.getTextOfLatestToast() == "Wallet locked" }

        answers["foodCourtInputApi"] = """{"errorCode":"0"}"""
        // Tapping the wallet row itself is expected to take the whole 100 from the wallet and 0
        // from others, then finish with success.
        tap(list.binding!!.rvPayment, 3)
        waitFor { sheet.isFinishing }
        assertTrue(bodies.last().contains("\"ewalletpaymentprice\":\"100.00\"") && bodies.last().contains("\"otherpaymentprice\":\"0.00\""))
        assertEquals("success", status(sheet))
    }

    @Test
    fun integrityQueryRoundTrips() {
        // Replaces the field-matching dispatcher, so every request gets the same verdict answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies.add(request.body.readUtf8())
                return MockResponse().setBody("""{"data":{"verifyGoogleIntegrityJson":{"__typename":"Verdict","response":"{\"appIntegrity\":\"UNEVALUATED\"}"}}}""")
            }
        }
        val query = VerifyGoogleIntegrityJsonQuery.builder().appId("7").token("t0k").build()
        assertEquals(mapOf("appId" to "7", "token" to "t0k"), query.variables().valueMap())
        var verdict: String? = null
        // NETWORK_ONLY skips the client's cache, so the query is sure to reach the server.
        AWSAppSyncClient.builder().context(app).serverUrl(server.url("/graphql").toString()).build().query(query).responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .enqueue(object : GraphQLCall.Callback<VerifyGoogleIntegrityJsonQuery.Data>() {
                override fun onResponse(response: Response<VerifyGoogleIntegrityJsonQuery.Data>) {
                    verdict = response.data()?.verifyGoogleIntegrityJson()?.response()
                }

                override fun onFailure(e: ApolloException) {
                    verdict = e.toString()
                }
            })
        waitFor { verdict != null }
        // The response field is a JSON string and comes back verbatim, not parsed.
        assertEquals("{\"appIntegrity\":\"UNEVALUATED\"}", verdict)
        // single() also asserts that exactly one request was sent.
        assertTrue(bodies.single().contains("\"variables\":{\"appId\":\"7\",\"token\":\"t0k\"}"))
    }
}
