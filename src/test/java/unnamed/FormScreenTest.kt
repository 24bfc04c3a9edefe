package unnamed

import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.AppointmentFormUploadResponse
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData
import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.SubmitAppointmentFormResponse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The form screen as the page host shows it: its button and signature rows, and what it sends. */
@RunWith(RobolectricTestRunner::class)
class FormScreenTest {
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    private val server = MockWebServer()
    private val answers = LinkedBlockingQueue<MockResponse>()
    private lateinit var activity: LauncherActivity

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answers.poll() ?: MockResponse().setBody("1")
        }
        server.start()
        ClientConfig(app).saveValue("appsync_url", server.url("/graphql").toString())
        activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        ClientConfig(activity).saveValue("form_submit_url", server.url("/formSubmit").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(form: String, extra: String = ""): FormBuilderFragment {
        val fragment = FormBuilderFragment.newInstance("""{"lang":"en"$extra,"list":[$form]}""", "page7")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun row(fragment: FormBuilderFragment, position: Int): View {
        val list = fragment.view as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(fragment: FormBuilderFragment, position: Int) {
        row(fragment, position).findViewById<View>(R.id.action_button)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun sent(seconds: Long = 20): RecordedRequest? = server.takeRequest(seconds, TimeUnit.SECONDS)

    private fun form(request: RecordedRequest?): Map<String, String> = request!!.body.readUtf8().split("&")
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun fields(vararg values: String?) = values.joinToString(",") {
        if (it == null) """{"fieldTypeId":2,"isRequired":true}""" else """{"fieldTypeId":2,"fieldLabel":"L","fieldValue":"$it"}"""
    }

    private fun attach(name: String) = File(System.getProperty("java.io.tmpdir"), name).apply { writeText(name) }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(done())
    }

    @Test
    fun nestedStepsMoveByTheirNextStep() {
        val form = open("""{"identifire":"nested","nestedData":[
            {"nextStep":"next","customData":[${fields("Ann")},{"fieldTypeId":10}]},
            {"nextStep":"step3","customData":[${fields(null)},{"fieldTypeId":10}]},
            {"nextStep":"","customData":[{"fieldTypeId":10}]}]}""")
        tap(form, 1)
        assertEquals(1, form.currentNestedStep())
        assertEquals(listOf("Ann"), form.stepValues())
        tap(form, 1)
        assertEquals(1, form.currentNestedStep())
        assertTrue(form.stepValues().isEmpty())
        form.fieldItems()[0].fieldValue = "Rome"
        tap(form, 1)
        assertEquals(2, form.nestedPageIndex())
        tap(form, 0)
        assertEquals(2, form.currentNestedStep())
        assertNull(sent(1))
    }

    @Test
    fun quoteIsSentByLayoutUnlessInvalid() {
        val values = (0..19).map { "v$it" }.toTypedArray()
        values[19] = "a\\nb"
        tap(open("""{"identifire":"quote","provideSubject":"Quote","fields":[${fields(*values)},{"fieldTypeId":11}]}""", ""","pageSettings":{"layout":"3"}"""), 20)
        val quote = form(sent())
        assertEquals(listOf("v1", "v3", "v5", "v11", "Quote", "a%0Ab", "en", "v7"),
            listOf("name", "email", "phone", "company", "subject", "message", "lang", "field4").map { quote[it] })
        tap(open("""{"identifire":"quote","fields":[${fields(*values.take(10).toTypedArray())},{"fieldTypeId":11}]}"""), 10)
        val other = form(sent())
        assertEquals(listOf("v0", "v5", "v3"), listOf("name", "company", "field4").map { other[it] })
        tap(open("""{"identifire":"quote","fields":[${fields(null)},{"fieldTypeId":11}]}"""), 1)
        assertNull(sent(1))
    }

    @Test
    fun appointmentGoesAsMutationOrWithItsFiles() {
        answers.add(MockResponse().setBody("""{"data":{"sendAppointmentCustom":{"__typename":"Result","result":"{\"status\":\"1\"}"}}}"""))
        val form = open("""{"identifire":"app","payStatus":1,"appointmentEmail":"owner@x","fields":[${fields("Ann")},{"fieldTypeId":11}]}""")
        form.appointmentDate = "2024-05-01"
        tap(form, 1)
        val mutation = sent()!!.body.readUtf8()
        assertTrue(mutation, mutation.contains("\"appointmentDate\":\"2024-05-01\"") && mutation.contains("\"payType\":\"save\""))
        waitFor { activity.formViewModel.appointmentResponse.value != null }
        assertEquals(SubmitAppointmentFormResponse(AppointmentFormUploadResponse("1")), activity.formViewModel.appointmentResponse.value)

        form.fieldItems()[0].file = attach("a.jpg")
        tap(form, 1)
        val upload = sent()!!
        assertTrue(upload.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val parts = upload.body.readUtf8()
        assertTrue(parts.contains("filename=\"a.jpg\"") && parts.contains("newAppoinment") && parts.contains("owner@x"))
    }

    @Test
    fun appointmentAnswersEndLoading() {
        val form = open("""{"identifire":"app","fields":[${fields("Ann")},{"fieldTypeId":11}]}""")
        val model = activity.formViewModel
        answers.add(MockResponse().setBody("""{"data":{"sendAppointmentCustom":{"__typename":"Result","result":"not json"}}}"""))
        tap(form, 1)
        waitFor { model.loadingState.value == false }
        assertNull(model.appointmentResponse.value)
        answers.add(MockResponse().setResponseCode(500))
        tap(form, 1)
        waitFor { model.appointmentResponse.value != null }
        assertEquals("0", (model.appointmentResponse.value as SubmitAppointmentFormResponse).response.status)
    }

    @Test
    fun customFormIsSentOrAskedForItsSignature() {
        val custom = open("""{"identifire":"custom","enableDigitalSign":1,"submissionErrorMsg":"Sign first","fields":[${fields("Ann")},{"fieldTypeId":11}]}""")
        tap(custom, 1)
        assertEquals("Sign first", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(sent(1))
        custom.fieldItems()[0].file = attach("c.pdf")
        tap(custom, 1)
        val parts = sent()!!.body.readUtf8()
        assertTrue(parts.contains("sendCustomMailTemplate") && parts.contains("filename=\"c.pdf\""))
        tap(open("""{"identifire":"custom","payOption":"payAmt","baseAmount":"10","fields":[${fields("Ann")},{"fieldTypeId":11}]}"""), 1)
        val plain = form(sent())
        assertEquals(listOf("sendCustomMailTemplate", "10.0", "{\"0\":\"Ann\"}"), listOf("actionType", "price", "formData").map { plain[it] })
    }

    @Test
    fun nestedFormIsSentPlainThenWithFiles() {
        val form = open("""{"identifire":"nested","nestedData":[{"nextStep":"submit","customData":[${fields("Ann")},{"fieldTypeId":10}]}]}""")
        tap(form, 1)
        val plain = form(sent())
        assertEquals(listOf("sendNestedMailTemplate", "[{\"0\":\"Ann\"}]"), listOf("actionType", "formData").map { plain[it] })
        form.fieldItems()[0].file = attach("n.pdf")
        tap(form, 1)
        val parts = sent()!!.body.readUtf8()
        assertTrue(parts.contains("sendNestedMailTemplate") && parts.contains("filename=\"n.pdf\""))
    }

    @Test
    fun scheduleButtonOpensTheWorkingHours() {
        tap(open("""{"identifire":"app","languageSetting":{"app_schedule":"Hours"},"fields":[{"fieldTypeId":12}],
            "workingHours":[{"Monday":"[{\"startTime\":\"09:00\",\"endTime\":\"17:00\"}]"}]}"""), 0)
        val sheet = activity.supportFragmentManager.findFragmentByTag("ScheduleDialogFragment") as ScheduleDialogFragment
        val rows = sheet.view as android.widget.LinearLayout
        assertEquals("Hours", (rows.getChildAt(0) as TextView).text)
        assertEquals("Monday: 09:00 - 17:00", (rows.getChildAt(1) as TextView).text)
        assertEquals("Tuesday: ", (rows.getChildAt(2) as TextView).text)
    }

    @Test
    fun signatureRowOffersItsOptions() {
        val form = open("""{"identifire":"custom","signHereText":"Sign","fields":[${fields("Ann")},{"fieldTypeId":9}]}""")
        row(form, 1).findViewById<View>(R.id.sign_here_layout)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, form.signaturePosition)
        val dialog = activity.supportFragmentManager.findFragmentByTag("ActionDialogFragment") as ActionDialogFragment
        assertEquals(listOf("Sign", "Upload Image from Gallery", "Cancel"), ActionDialogFragmentTest.options(dialog))
        assertTrue(dialog.isCancelable && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun scheduleSlotSurvivesAParcel() {
        val parcel = Parcel.obtain()
        DefaultScheduleData("09:00", "17:00").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals("09:00 - 17:00", DefaultScheduleData.CREATOR.createFromParcel(parcel).toString())
        assertEquals(3, DefaultScheduleData.CREATOR.newArray(3).size)
    }
}
