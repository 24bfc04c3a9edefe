/*
 * Starts the app. It builds the slide menu and the horizontal bottom bar, parses the shipped
 * manifest once and hands it to the application, whose live manifest then feeds the bar's pages.
 * Every incoming intent, the first one and later ones, goes through openPage. That method resolves
 * a page and either starts its activity or replaces the screen in the page container. Form
 * callbacks forward their fields to the view model and stage a payment, which opens only when
 * formAnswered then accepts the form, so takePayment must run before formAnswered.
 */
package com.kotlin.mNative.activity.launcher

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.heartsandhands.R
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.view.CorePaymentBottomSheetActivity
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.ui.popupmenu.CorePopupMenuItem
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylarel.livechat.activity.LiveChatActivity
import okhttp3.RequestBody
import unnamed.ActivityFragmentAccess
import unnamed.AppCallbacks
import unnamed.AppointmentFormViewModel
import unnamed.FormBuilderFragment
import unnamed.FragmentHost
import unnamed.HomeAdapter
import unnamed.HomeNavigationController
import unnamed.HomeResolver
import unnamed.MapUtil
import unnamed.MoreHost
import unnamed.PageScreens
import unnamed.PopupMenuAdapter
import unnamed.PopupMenuItemListener
import unnamed.ServiceLocator
import unnamed.ServiceLocator.translate
import unnamed.SlideMenuAdapter
import unnamed.obtain

/**
 * The app's start: hands the app manifest that the app ships to the application, and hosts the app's pages
 * (the one that the [PAGE_IDENTIFIER] extra names, the home page without one, the login page for "open_login"),
 * whose forms it sends through its [AppointmentFormViewModel].
 */
class LauncherActivity : AppCompatActivity(), FragmentHost, ActivityFragmentAccess, MoreHost, PopupMenuItemListener {

    /**
     * Built on first use, through the service locator for this activity with an
     * AndroidViewModelFactory. The cast throws a ClassCastException if the locator yields any
     * other type.
     */
    val formViewModel by lazy {
        ServiceLocator.forOwner(this, ViewModelProvider.AndroidViewModelFactory(application)).obtain(AppointmentFormViewModel::class.java) as AppointmentFormViewModel
    }

    /** The bottom bar of the app's pages, and its selection saved while the slide menu is open (-2: none). */
    var bottomAdapter: HomeAdapter? = null
    var savedPosition = -2
    /**
     * Kept in a field so slideMenuAdapter hands out the same adapter that the slide menu list
     * shows.
     */
    private val slideMenu = SlideMenuAdapter()
    /**
     * Read and parsed only on first use, then shared by onCreate, which maps it to BaseData, and
     * by openPage, which looks pages up in its "pages" array. The use call closes the reader, and
     * a root that is not a JSON object throws.
     */
    private val manifestJson by lazy {
        resources.openRawResource(R.raw.app_manifest).reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // The !! throws a NullPointerException if the layout lacks this view; the same holds for
        // the bottom bar, the chat button and the page container.
        findViewById<RecyclerView>(R.id.slide_menu)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = slideMenu
        }
        val bar = HomeAdapter(HomeNavigationController(this))
        bottomAdapter = bar
        findViewById<RecyclerView>(R.id.bottom_bar)!!.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = bar
        }
        (application as AppCallbacks).provideManifestLiveData().observe(this) { bar.setPages(it?.pages) }
        (application as AppCallbacks).initializeManifestData(Gson().fromJson(manifestJson, BaseData::class.java))
        findViewById<View>(R.id.chat_button)!!.apply {
            setOnClickListener { startActivity(Intent(context, LiveChatActivity::class.java)) }
            (application as AppCallbacks).getChatSupportVisibilityData().observe(this@LauncherActivity) {
                // Only an exact true shows the chat button; false and null both hide it.
                visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }
        // Only on a fresh start: after a recreation the fragment manager restores the page shown,
        // and opening the intent again would replace it.
        if (savedInstanceState == null) openIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored first, so that later reads of intent see the new extras rather than the launching
        // ones.
        setIntent(intent)
        openIntent(intent)
    }

    /**
     * A true "open_login" wins over any identifier. Example: open_login true with pageIdentifier
     * "abc" opens "login".
     */
    private fun openIntent(intent: Intent) =
        openPage(if (intent.getBooleanExtra("open_login", false)) "login" else intent.getStringExtra(PAGE_IDENTIFIER))

    /**
     * Opens a page of the manifest by its identifier or name: its screen in the page host, or its activity, with the
     * page's fields, identifier, name and own JSON as arguments; "login" is the login page, and no page the home page.
     */
    fun openPage(pageIdentifier: String?) {
        // A null identifier skips the resolver, so home stays null and the steps below fall back.
        val home = pageIdentifier?.let { HomeResolver.getHomePage(provideBaseData(), it, null, false) }
        // The manifest's own JSON for the resolved page, or an empty object when there is no pages
        // array or no entry matches.
        val page = manifestJson.getAsJsonArray("pages")?.map { it.asJsonObject }
            ?.firstOrNull { it["pageIdentifier"]?.asString == home?.pageIdentifier } ?: JsonObject()
        // The screen key is the resolved page type. Without one, it is the identifier itself when
        // that is a fragment key, and otherwise "pages". Example: an unresolved "xyz" that is no
        // fragment key gives "pages".
        val type = home?.pageType ?: pageIdentifier.takeIf { it in PageScreens.fragments } ?: "pages"
        val arguments = Bundle().apply {
            // Only primitive fields become arguments: booleans as booleans, numbers and strings as
            // strings. Example: {"title":"Hi","locked":true,"count":3,"items":[]} gives title
            // "Hi", locked true and count "3", and drops items. The puts below overwrite any keys
            // of the same name.
            page.entrySet().filter { it.value.isJsonPrimitive }.forEach { (key, value) ->
                if (value.asJsonPrimitive.isBoolean) putBoolean(key, value.asBoolean) else putString(key, value.asString)
            }
            putString(PAGE_IDENTIFIER, home?.pageIdentifier)
            putString(FormBuilderFragment.PAGE_ID, home?.pageIdentifier)
            putString("pageTitle", home?.pageIdentifierBecon)
            // The whole page JSON goes along, so the screen can read the nested fields dropped
            // above.
            putString(FormBuilderFragment.PAGE_JSON, page.toString())
        }
        // An activity screen wins over a fragment with the same key. Returning here leaves the
        // page host and the back stack untouched.
        PageScreens.activities[type]?.let { screen ->
            val intent = Intent(this, screen).putExtras(arguments).putExtra("pageResponse", page.toString())
            return startActivity(intent)
        }
        // getValue throws a NoSuchElementException when no fragment has this key either, "pages"
        // included.
        val fragment = PageScreens.fragments.getValue(type)()
        fragment.arguments = arguments
        // The back stack is emptied first so the new page does not stack on earlier ones; the
        // queued pop runs before the replace below.
        clearFragments()
        MapUtil.closeSlideMenu(this)
        // the login page goes over the page shown, which it returns to
        supportFragmentManager.beginTransaction().replace(R.id.page_container, fragment)
            .apply { if (type == "login" && activeFragment() != null) addToBackStack(null) }.commit()
    }

    /** The header's menu: the logged user and the settings, in the popup menu. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The popup is anchored to the page container; id 1 is the settings entry, and each choice
        // comes back through onItemSelected.
        PopupMenuAdapter(listOf(CorePopupMenuItem(666), CorePopupMenuItem(1, getString(R.string.settings))), provideBaseData(), this)
            .show(findViewById(R.id.page_container)!!)
        return true
    }

    /** The settings entry opens the notification topics. */
    override fun onItemSelected(item: CorePopupMenuItem) {
        // Any other id, 666 included, does nothing here.
        if (item.id == 1) openPage("settings")
    }

    override fun getHostFragmentManager(): FragmentManager = supportFragmentManager

    override fun dialogFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * A quote stages no payment, so a later formAnswered opens no sheet for it.
     */
    override fun submitQuote(name: String, email: String, phone: String, company: String, subject: String, message: String,
                             lang: String, field4: String, field5: String, field6: String, field7: String, field8: String, ownerEmail: String) =
        formViewModel.submitForm(listOf("actionType" to "sendQuoteMailTemplate", "name" to name, "email" to email,
            "phone" to phone, "company" to company, "subject" to subject, "message" to message, "lang" to lang,
            "field4" to field4, "field5" to field5, "field6" to field6, "field7" to field7, "field8" to field8,
            "ownerEmail" to ownerEmail))

    /**
     * The multipart body goes out unchanged; the price and the user's details only feed the staged
     * payment.
     */
    override fun submitAppointmentMultipart(requestId: String, body: RequestBody, price: String, userName: String, userEmail: String, userPhone: String) {
        formViewModel.submit(body)
        takePayment(price, requestId, userName, userEmail, userPhone)
    }

    override fun submitAppointment(formPageId: String, subject: String, appointmentDate: String, appointmentTime: String,
                                   userName: String, userEmail: String, userPhone: String, formName: String, deviceId: String,
                                   deviceToken: String, formLabel: String, formData: String, formFields: String, timezone: String,
                                   lang: String, price: String, appointmentTimestamp: String, payType: String, ownerEmail: String,
                                   appScheduleFormat: String, requestId: String) {
        // The app id comes from the manifest, not from the caller.
        formViewModel.submitAppointment(mapOf("appId" to (application as AppCallbacks).provideManifestData().appData.appId,
            "formPageId" to formPageId, "subject" to subject, "appointmentDate" to appointmentDate,
            "appointmentTime" to appointmentTime, "userName" to userName, "userEmail" to userEmail, "userPhone" to userPhone,
            "formName" to formName, "userDeviceId" to deviceId, "userDeviceToken" to deviceToken, "formLabel" to formLabel,
            "formData" to formData, "formFields" to formFields, "timezone" to timezone, "lang" to lang, "price" to price,
            "appointmentTimestamp" to appointmentTimestamp, "payType" to payType, "ownerEmail" to ownerEmail,
            "appScheduleFormat" to appScheduleFormat, "requestId" to requestId))
        takePayment(price, requestId, userName, userEmail, userPhone)
    }

    override fun submitCustomMultipart(requestId: String, price: String, body: RequestBody) {
        formViewModel.submit(body)
        takePayment(price, requestId)
    }

    override fun submitCustomForm(formPageId: String, listingId: String, dirListId: String, hyperlocalListId: String,
                                  requestId: String, formData: String, formLabel: String, formFields: String, subject: String,
                                  formName: String, lang: String, mailHeadingText: String, digitalSignature: String,
                                  faxCredentials: String, enableUserEmail: String, formFillTimer: String, price: String) {
        // The keys go out exactly as written, including dirListid, FaxCredentialArr and
        // formFillTimerformbuilder, which differ from the parameter names.
        formViewModel.submitForm(listOf("actionType" to "sendCustomMailTemplate", "formPageId" to formPageId,
            "listingId" to listingId, "dirListid" to dirListId, "hyperlocalListid" to hyperlocalListId,
            "requestId" to requestId, "formData" to formData, "formLabel" to formLabel, "formFields" to formFields,
            "subject" to subject, "formName" to formName, "lang" to lang, "mailHeadingText" to mailHeadingText,
            "digitalSignature" to digitalSignature, "FaxCredentialArr" to faxCredentials,
            "enableUserEmail" to enableUserEmail, "formFillTimerformbuilder" to formFillTimer, "price" to price))
        takePayment(price, requestId)
    }

    /** The payment sheet of a form's price: its result shows when it closes. */
    private val paymentSheet = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val status = result.data?.getStringExtra("core_payment_payment_status_key") ?: return@registerForActivityResult
        // A result without a status shows nothing. Any status other than success or failed shows
        // the not-completed text.
        Toast.makeText(this, when (status) {
            "success" -> translate(provideBaseData(), "payment_success", "Payment successful")
            "failed" -> translate(provideBaseData(), "payment_failed", "Payment failed")
            else -> translate(provideBaseData(), "payment_not_completed", "Payment not completed")
        }, Toast.LENGTH_LONG).show()
    }

    /** The payment of the form last sent: its sheet opens once the form's answer accepts the form. */
    private var formPayment: CorePaymentRequestData? = null

    override fun formAnswered(accepted: Boolean) {
        // The staged payment opens only on acceptance. It is cleared in either case, so a refused
        // form's payment never opens on a later answer.
        formPayment?.takeIf { accepted }?.let {
            paymentSheet.launch(Intent(this, CorePaymentBottomSheetActivity::class.java).putExtra("core_payment_request_data", it))
        }
        formPayment = null
    }

    /** A form that carries a price (above 0) is paid on the payment sheet, for that amount, by the logged user, for the form's page, once [formAnswered] accepts it. */
    private fun takePayment(price: String, orderId: String, userName: String = "", userEmail: String = "", userPhone: String = "") {
        // The currency, page id and title come from the form shown. When the shown screen is not a
        // FormBuilderFragment, the currency is null and the other two are empty.
        val form = activeFragment() as? FormBuilderFragment
        val page = form?.arguments?.getString("pageTitle") ?: ""
        // Each call replaces the staged payment. Example: "12.50" stages 12.5, while "0", "" or
        // "abc" give null, which also clears a payment staged earlier.
        formPayment = price.toFloatOrNull()?.takeIf { it > 0 }?.let { amount ->
            CorePaymentRequestData(appId = provideBaseData().appData.appId, amountTobePaid = amount, orderId = orderId,
                currencySymbol = form?.currencySymbol(), userFirstName = userName, userEmail = userEmail, userMobileNumber = userPhone,
                userId = (application as AppCallbacks).provideLoggedUserData()?.userId ?: "", pageId = form?.formPageId() ?: "",
                pageName = page, headerTitle = page)
        }
    }

    override fun submitNestedMultipart(body: RequestBody) = formViewModel.submit(body)

    override fun submitNestedForm(formPageId: String, emailId: String, requestId: String, formData: String, formLabel: String,
                                  formFields: String, subject: String, formName: String, lang: String, mailHeadingText: String,
                                  enableUserEmail: String) =
        formViewModel.submitForm(listOf("actionType" to "sendNestedMailTemplate", "formPageId" to formPageId,
            "emailId" to emailId, "requestId" to requestId, "formData" to formData, "formLabel" to formLabel,
            "formFields" to formFields, "subject" to subject, "formName" to formName, "lang" to lang,
            "mailHeadingText" to mailHeadingText, "enableUserEmail" to enableUserEmail))

    fun activeFragment(): Fragment? = supportFragmentManager.findFragmentById(R.id.page_container)

    fun provideBaseData() = (application as AppCallbacks).provideManifestData()

    /**
     * Pops every entry, the first one included; the pop is queued and does not run at once.
     */
    fun clearFragments() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Shows a "more" screen: in place of the page shown, or over it. */
    fun showMoreFragment(fragment: Fragment, replace: Boolean) {
        // The screen is not added to the back stack, so back does not return to the page it
        // replaced or covered.
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) transaction.replace(R.id.page_container, fragment) else transaction.add(R.id.page_container, fragment)
        transaction.commit()
    }

    fun slideMenuAdapter() = slideMenu

    /**
     * These members of the host interfaces forward to the methods above.
     */
    override val baseData get() = provideBaseData()
    override val currentFragment get() = activeFragment()
    override fun addFragment(fragment: Fragment) = showMoreFragment(fragment, false)
    override fun proceedToPage(pageIdentifier: String?) = openPage(pageIdentifier)

    companion object {
        // Serves both as the intent extra read at start and as the argument key the opened page
        // receives.
        const val PAGE_IDENTIFIER = "pageIdentifier"
        const val PAGE_NAME = "pageName"
    }
}
