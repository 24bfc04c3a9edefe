/*
 * Opens the form pages of the shipped manifest through PageLauncher, fills in their rows and
 * checks what reaches a MockWebServer that both the AppSync and form-submit URLs point to. Each
 * request takes the next answer queued in answers, or a body of "1" when the queue is empty, so a
 * test queues only the answers it needs, in the order its requests go out. The helpers lay out the
 * form's list before looking up a row and idle the main looper after each tap. Pickers are
 * answered with content registered on the shadow content resolver, and sent bodies are read back
 * as decoded form fields or raw multipart text.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.view.CorePaymentBottomSheetActivity
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData
import com.kotlin.mNative.activity.launcher.LauncherActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The form pages of the shipped manifest, opened from the launcher, filled in and sent to a local server. */
@RunWith(RobolectricTestRunner::class)
class FormScreenTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    private val server = MockWebServer()
    /**
     * Polled by the dispatcher on the server's thread; each queued answer serves exactly one
     * request.
     */
    private val answers = LinkedBlockingQueue<MockResponse>()
    /**
     * Set by open, and read by pick, choose and paymentSheet, so those work only after a page is
     * open.
     */
    private lateinit var launcher: LauncherActivity

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.poll() ?: MockResponse().setBody("1")
        }
        server.start()
        ClientConfig(app).saveValue("appsync_url", server.url("/graphql").toString())
        ClientConfig(app).saveValue("form_submit_url", server.url("/formSubmit").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    /** Opens the form page [page] of the shipped manifest, as a tap on it does. */
    private fun open(page: String): FormBuilderFragment {
        launcher = PageLauncher.open(page)
        // Runs the launcher's posted work so the form fragment is in the page container before it
        // is looked up.
        ShadowLooper.idleMainLooper()
        return launcher.supportFragmentManager.findFragmentById(R.id.page_container) as FormBuilderFragment
    }

    private fun row(form: FormBuilderFragment, position: Int): View {
        val list = form.requireView().findViewById<RecyclerView>(R.id.form_recycler_view)!!
        // The list is measured and laid out by hand at 480 by 4000 pixels so its holders exist;
        // without a layout findViewHolderForAdapterPosition returns null and the !! throws, and
        // the tall height gives rows further down holders as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Assumes the row's item view is itself the EditText; a row of another kind throws a
     * ClassCastException.
     */
    private fun type(form: FormBuilderFragment, position: Int, text: String) = (row(form, position) as EditText).setText(text)

    private fun tap(form: FormBuilderFragment, position: Int) {
        // Clicks the row's action_button when it has one, else the row itself, so one helper
        // serves both buttons and clickable rows.
        row(form, position).let { it.findViewById(R.id.action_button) ?: it }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Answers the picker that the last tap opened with a file of the device. */
    private fun pick(name: String) {
        val uri = Uri.parse("content://media/$name")
        // The stream holds the file's name as its bytes, so the app reads a small, known content
        // behind a content URI.
        shadowOf(app.contentResolver).registerInputStream(uri, name.byteInputStream())
        // Replies RESULT_OK with the URI to the last activity started for a result;
        // nextStartedActivityForResult also removes it, so each opened picker can be answered
        // once.
        shadowOf(launcher).receiveResult(shadowOf(launcher).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
    }

    /** Taps the signature row and chooses its [option]: 0 signs on a pad, 1 picks an image from the gallery. */
    private fun choose(form: FormBuilderFragment, position: Int, option: Int) {
        row(form, position).findViewById<View>(R.id.sign_here_layout)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = launcher.supportFragmentManager.findFragmentByTag("ActionDialogFragment") as ActionDialogFragment
        assertEquals(listOf("Sign", "Upload Image from Gallery", "Cancel"), ActionDialogFragmentTest.options(dialog))
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.dialog_list_recycler_view)!!
        // The choice is made by touch, not performClick: a down and an up 10 ms apart at x 10 and
        // the vertical middle of the chosen child, so a child spanning 0 to 100 is hit at y 50.
        val y = list.getChildAt(option).let { (it.top + it.bottom) / 2f }
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10f, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /** Signs with an image from the gallery. */
    private fun sign(form: FormBuilderFragment, position: Int) {
        choose(form, position, 1)
        pick("sign.png")
    }

    /** The payment sheet that the launcher opened, once the form's answer came. */
    private fun paymentSheet(): Intent {
        waitFor { shadowOf(launcher).peekNextStartedActivityForResult() != null }
        return shadowOf(launcher).nextStartedActivityForResult.intent
    }

    /**
     * Returns null when nothing arrives within the wait; the refusal test uses a 1 second wait to
     * show that nothing was sent.
     */
    private fun sent(seconds: Long = 20): RecordedRequest? = server.takeRequest(seconds, TimeUnit.SECONDS)

    /**
     * Splits a URL-encoded body at & and each pair at its first =, decoding only the value; a
     * repeated key keeps its last value, and a pair without = maps its text to its own decoded
     * text.
     */
    private fun form(request: RecordedRequest?): Map<String, String> = request!!.body.readUtf8().split("&")
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * Message text of the newest dialog, or null when there is no dialog or it has no message
     * view.
     */
    private fun alert() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun waitFor(done: () -> Boolean) = PageLauncher.waitFor(20, done)

    @Test
    fun emptyRequiredFieldIsRefusedWithTheFormsMessage() {
        // Tapping row 4, the send button, with every row empty must show the form's message and
        // send nothing within a second.
        tap(open("2004_1"), 4)
        assertEquals("Please tell us your name", alert())
        assertNull(sent(1))
    }

    @Test
    fun quoteIsTypedInAndSent() {
        val quote = open("2004_1")
        // The four texts go into rows 0 to 3 in order; the server must receive them as name,
        // email, phone and field4, with the subject set by the form, not typed.
        listOf("Ann", "ann@x.org", "555 01", "4").forEachIndexed { index, text -> type(quote, index, text) }
        tap(quote, 4)
        assertEquals(listOf("Ann", "ann@x.org", "555 01", "4", "Quote"), form(sent()).let { listOf(it["name"], it["email"], it["phone"], it["field4"], it["subject"]) })
        // Nothing is queued, so the submit gets the default body "1", which the form answers with
        // its success toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "Your form has been submitted" }
    }

    @Test
    fun appointmentSlotIsBookedAndAnswered() {
        val visit = open("2016_1")
        tap(visit, 2)
        val sheet = launcher.supportFragmentManager.findFragmentByTag("ScheduleDialogFragment") as ScheduleDialogFragment
        val rows = sheet.requireView() as android.widget.LinearLayout
        // The schedule sheet is a LinearLayout of text rows: a heading, then one row per day, with
        // Tuesday showing no hours.
        assertEquals(listOf("Opening hours", "Monday: 09:00 - 17:00", "Tuesday: "), (0..2).map { (rows.getChildAt(it) as TextView).text.toString() })
        // Picking Monday's row sets the appointment's time to its whole slot.
        rows.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        type(visit, 0, "Ann")
        // The header delay holds the answer two seconds, so the progress view can be seen while
        // the request is still open.
        answers.add(MockResponse().setBody("""{"data":{"sendAppointmentCustom":{"__typename":"Result","result":"{\"status\":\"1\"}"}}}""").setHeadersDelay(2, TimeUnit.SECONDS))
        tap(visit, 3)
        assertEquals(View.VISIBLE, visit.requireView().findViewById<View>(R.id.form_progress)!!.visibility)
        val mutation = sent()!!.body.readUtf8()
        // Any yyyy-MM-dd date is accepted, since the test fixes no day; the time must be the whole
        // 09:00 - 17:00 slot.
        assertTrue(mutation, Regex("\"appointmentDate\":\"\\d{4}-\\d\\d-\\d\\d\",\"appointmentTime\":\"09:00 - 17:00\"").containsMatchIn(mutation))
        waitFor { ShadowToast.getTextOfLatestToast() == "Your appointment is booked" }
        assertEquals(View.GONE, visit.requireView().findViewById<View>(R.id.form_progress)!!.visibility)
    }

    @Test
    fun appointmentSendsItsFile() {
        val visit = open("2016_1")
        type(visit, 0, "Ann")
        tap(visit, 1)
        pick("referral.pdf")
        tap(visit, 3)
        val upload = sent()!!.body.readUtf8()
        // The file goes in a multipart body; the checks look for its file name, the action name
        // and the page's recipient address.
        assertTrue(upload.contains("filename=\"referral.pdf\"") && upload.contains("newAppoinment") && upload.contains("visits@heartsandhands.example"))
        waitFor { ShadowToast.getTextOfLatestToast() == "Your form has been submitted" }
    }

    @Test
    fun customFormAsksForItsSignatureAndSendsItsPhotos() {
        val sponsor = open("2017_1")
        type(sponsor, 1, "Ann")
        tap(sponsor, 5)
        assertEquals("Please sign the form", alert())
        sign(sponsor, 4)
        tap(sponsor, 2)
        pick("kitchen.jpg")
        type(sponsor, 3, "Thanks")
        tap(sponsor, 5)
        val parts = sent()!!.body.readUtf8()
        // The signature travels as a PNG data URI and the photo as a file part of the same body.
        assertTrue(parts.contains("filename=\"kitchen.jpg\"") && parts.contains("sendCustomMailTemplate") && parts.contains("data:image/png;base64,"))
        // Answers are keyed from 0 in row order, so rows 1, 2 and 3 become keys 0, 1 and 2, and
        // the photo row carries its file name.
        assertTrue(parts, parts.contains("{\"0\":\"Ann\",\"1\":\"kitchen.jpg\",\"2\":\"Thanks\"}"))
    }

    @Test
    fun signatureIsDrawnOnThePadAndSent() {
        val sponsor = open("2017_1")
        type(sponsor, 1, "Ann")
        choose(sponsor, 4, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The pad is the first child of the dialog's custom view area.
        val pad = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0)
        // A down, a move and an up at x 20, 120 and 220 on y 50 draw one stroke.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20f + 100f * i, 50f, 0))
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        tap(sponsor, 5)
        val signature = form(sent())["digitalSignature"]!!
        val bytes = Base64.decode(signature.substringAfter("data:image/png;base64,"), Base64.DEFAULT)
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The decoded PNG must have the pad's exact width and height, so the signature is sent at
        // its drawn size.
        assertEquals(pad.width to pad.height, picture.width to picture.height)
    }

    @Test
    fun formWithAPriceIsPaidOnThePaymentSheet() {
        val sponsor = open("2017_1")
        type(sponsor, 1, "Ann")
        sign(sponsor, 4)
        // Only the first submit gets the 500; the second falls back to the default body.
        answers.add(MockResponse().setResponseCode(500))
        tap(sponsor, 5)
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong, please try again." }
        // A failed submit must not open the payment sheet.
        assertNull(shadowOf(launcher).peekNextStartedActivityForResult())
        tap(sponsor, 5)
        assertEquals(listOf("sendCustomMailTemplate", "10.0"), form(sent()).let { listOf(it["actionType"], it["price"]) })
        // The form's total shows the price followed by a space and a dollar sign.
        assertEquals("10.0 $", sponsor.requireView().findViewById<TextView>(R.id.form_total)!!.text.toString())
        val payment = paymentSheet()
        // The intent the launcher started is fed to a fresh sheet activity, which must show the
        // same amount formatted as $10.00.
        val sheet = Robolectric.buildActivity(CorePaymentBottomSheetActivity::class.java, payment).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Select payment method", sheet.binding.selectPaymentMethodView.text.toString())
        assertEquals("$10.00", sheet.findViewById<TextView>(R.id.amount)!!.text.toString())
        val header = sheet.findViewById<TextView>(R.id.viewHeader)!!
        // A positive width and height show the header was laid out, not only given its text.
        assertTrue(header.text == "Amount to pay" && header.width > 0 && header.height > 0)
        sheet.binding.closeIcon.performClick()
        // The closed sheet's result code and intent go back to the launcher as the answer to the
        // payment request, which must report the payment as not completed.
        shadowOf(launcher).receiveResult(payment, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun appointmentIsPaidUnderTheIdItWasSentWith() {
        val visit = open("2016_1")
        type(visit, 0, "Ann")
        answers.add(MockResponse().setBody("""{"data":{"sendAppointmentCustom":{"__typename":"Result","result":"{\"status\":\"1\"}"}}}"""))
        tap(visit, 3)
        // The \w+ group takes the requestId from the sent mutation; the payment must carry it as
        // its order id, with the amount 7.25.
        val requestId = Regex("\"requestId\":\"(\\w+)\"").find(sent()!!.body.readUtf8())!!.groupValues[1]
        val request = paymentSheet().getParcelableExtra<CorePaymentRequestData>("core_payment_request_data")!!
        assertEquals(requestId to 7.25f, request.orderId to request.amountTobePaid)
    }

    @Test
    fun paymentNamesTheLoggedUserAndTheFormsPage() {
        val visit = open("2016_1")
        // The user is stored after the page is open; idling the looper runs any work the update
        // posted before the form is sent.
        app.forceUpdateUserRecord(CoreUserInfo().apply { userId = "7"; userName = "Ann" })
        ShadowLooper.idleMainLooper()
        type(visit, 0, "Ann")
        answers.add(MockResponse().setBody("""{"data":{"sendAppointmentCustom":{"__typename":"Result","result":"{\"status\":\"1\"}"}}}"""))
        tap(visit, 3)
        val sheet = Robolectric.buildActivity(CorePaymentBottomSheetActivity::class.java, paymentSheet()).setup().get()
        assertEquals("Book a visit", sheet.binding.headerTitleView.text.toString())
        // Reads requests until one holds the payment gateway settings query; when a 20 second wait
        // brings nothing, sent() returns null, the sequence ends and first() throws.
        val settings = generateSequence { sent()?.body?.readUtf8() }.first { it.contains("getPaymentGatewaySettings") }
        assertTrue(settings, settings.contains("\"pageName\":\"Book a visit\",\"pageId\":\"2016_1\",\"userId\":\"7\""))
    }

    @Test
    fun nestedFormMovesByItsStepsAndIsSent() {
        val survey = open("2018_1")
        // The quotes in this answer check that they are escaped inside the JSON sent.
        type(survey, 0, "Ann \"Jo\"")
        tap(survey, 1)
        tap(survey, 1)
        // After the step taps, row 0 is the next step's field, whose hint is City.
        assertEquals("City", (row(survey, 0) as EditText).hint)
        type(survey, 0, "Rome")
        tap(survey, 1)
        type(survey, 0, "6")
        tap(survey, 1)
        // No schedule sheet may have opened while stepping through the form.
        assertNull(launcher.supportFragmentManager.findFragmentByTag("ScheduleDialogFragment"))
        tap(survey, 2)
        val plain = form(sent())
        // formData holds one object per step, each keyed from 0, joined by a comma and a space.
        assertEquals(listOf("sendNestedMailTemplate", "[{\"0\":\"Ann \\\"Jo\\\"\"}, {\"0\":\"Rome\"}, {\"0\":\"6\"}]"), listOf(plain["actionType"], plain["formData"]))
        waitFor { ShadowToast.getTextOfLatestToast() == "Your form has been submitted" }
    }

    @Test
    fun scheduleSlotSurvivesAParcel() {
        val parcel = Parcel.obtain()
        DefaultScheduleData("09:00", "17:00").writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from the start of what was written.
        parcel.setDataPosition(0)
        // The slot's text joins its start and end with " - ".
        assertEquals("09:00 - 17:00", DefaultScheduleData.CREATOR.createFromParcel(parcel).toString())
        assertEquals(3, DefaultScheduleData.CREATOR.newArray(3).size)
    }
}
