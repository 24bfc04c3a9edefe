/*
 * Carries AppSync payment replies to the two gateway list screens and to the web checkout. The
 * callbacks turn a query's JSON result into a gateway reply or gateway settings, or else into an
 * error message, and post it to live data. The observers read those values and route them to the
 * sheet fragment or to the full-screen list fragment; after the wallet part of a split they start
 * a second form submission. The adapters list gateways and pass taps to an action handler. The web
 * view clients watch the checkout's URLs and window and report the outcome through the checkout
 * fragment, whose sheet activity gets the result from DelayedRunnable.
 */
package unnamed

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.FoodCourtInputApiQuery
import com.amazonaws.amplify.generated.graphql.GetCommonPaymentFormQuery
import com.amazonaws.amplify.generated.graphql.GetPaymentGatewaySettingsQuery
import com.amazonaws.amplify.generated.graphql.JsonResultQuery
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.app.heartsandhands.R
import com.brivenia.core.commonpayments.fragment.gatewaylisting.model.CoreWalletPaymentModel
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentCredentialModel
import com.brivenia.core.commonpayments.model.CorePaymentType
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem

/** Posts the gateway reply of an AppSync call (a [CoreGatewayResponse]), or the error's message. */
open class GatewayResponseCallback(private val liveData: MutableLiveData<Any?>) :
    GraphQLCall.Callback<JsonResultQuery.Data>() {
    /**
     * postValue may be called from any thread, so the callback can post without switching to the
     * main thread.
     */
    override fun onResponse(response: Response<JsonResultQuery.Data>) {
        // A result that fromJson turns into a CoreGatewayResponse is posted as is. When it gives
        // null, the first GraphQL error's message is posted instead, or null if there are no
        // errors, so observers must accept a String or null as well as a reply.
        liveData.postValue(fromJson(CoreGatewayResponse::class.java, response.data()?.result)
            ?: response.errors().firstOrNull()?.message())
    }

    /**
     * A transport failure posts only the exception's message, which may itself be null.
     */
    override fun onFailure(e: ApolloException) = liveData.postValue(e.message)
}

class CommonPaymentFormCallback(query: GetCommonPaymentFormQuery, liveData: MutableLiveData<Any?>,
                                repository: WalletPaymentRepository) : GatewayResponseCallback(liveData)

class EwalletStatusCallback(inputApiQuery: FoodCourtInputApiQuery, walletModel: CoreWalletPaymentModel,
                            responseLiveData: MutableLiveData<Any?>, repository: WalletPaymentRepository) :
    GatewayResponseCallback(responseLiveData)

/** Posts the gateway settings to the call's live data and the repository's last settings; a failure posts its message. */
class GatewaySettingsCallback(
    query: GetPaymentGatewaySettingsQuery,
    private val repository: WalletPaymentRepository,
    private val liveData: MutableLiveData<SuccessResult<Any?>>
) : GraphQLCall.Callback<JsonResultQuery.Data>() {
    override fun onResponse(response: Response<JsonResultQuery.Data>) {
        // Settings are read from the same JSON result field that gateway replies come from.
        val settings = fromJson(CorePaymentResponse::class.java, response.data()?.result)
        val result = SuccessResult<Any?>(settings ?: response.errors().firstOrNull()?.message())
        // The call's own live data always gets the result. lastGatewaySettingsData gets it only
        // when the settings parsed, so an error never replaces the settings the full-screen list
        // last showed.
        liveData.postValue(result)
        if (settings != null) repository.lastGatewaySettingsData.postValue(result)
    }

    /**
     * A failure is still wrapped in SuccessResult, with the message as its data; only
     * LiveDataObserver kind 2 shows it.
     */
    override fun onFailure(e: ApolloException) = liveData.postValue(SuccessResult(e.message))
}

/**
 * Hands a payment call's reply to the list with its gateway item; errors go as their message. After
 * the wallet part of a split (mode 2), the rest is asked from the gateway.
 */
open class GatewayPaymentObserver(
    private val fragment: Fragment,
    private val walletModel: CoreWalletPaymentModel,
    private val item: CorePaymentTypeItem,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val sheet = fragment as? PaymentGatewayListFragment
        // The fragment has to be either the sheet or the full-screen list; any other fragment
        // makes the cast throw.
        val repository = sheet?.gatewayListViewModel ?: (fragment as PaymentGatewayListPageFragment).getGatewayListViewModel()
        // A second call is made only when all of these hold: the value is a reply with errorCode
        // "0", this observer is mode 2, the wallet balance is used and consumeOtherBalance is
        // above 0. For example, wallet reply "0" with consumeOtherBalance 5.0 submits the form
        // again and observes that call in mode 1, so its reply cannot start a third call.
        if (value is CoreGatewayResponse && value.errorCode == "0" && mode == 2 && walletModel.useWalletBalance && walletModel.consumeOtherBalance > 0) {
            val request = sheet?.getPaymentParams() ?: (fragment as PaymentGatewayListPageFragment).getPaymentParams()
            repository.submitCommonPaymentForm(walletModel, request)
                .observe(fragment.viewLifecycleOwner, if (sheet != null) GatewayPaymentObserver(sheet, walletModel, item, 1)
                else ManualPaymentObserver(fragment as PaymentGatewayListPageFragment, walletModel, item, 1))
        } else if (value is CoreGatewayResponse) {
            // This uses setValue, which needs the main thread, where LiveData observers run. A
            // reply with a non-zero errorCode also arrives here and is handed on with its item.
            repository.getPaymentResponse.value = SuccessResult(value, item)
        } else if (sheet != null) {
            // On the sheet, an error message goes to its own live data; the cast throws if the
            // value is neither a String nor null.
            repository.getPaymentErrorResponse.value = SuccessResult(value as String?, item)
        } else {
            // The full-screen list has no error live data here, so the message travels inside a
            // CoreGatewayResponse built around it.
            repository.getPaymentResponse.value = SuccessResult(CoreGatewayResponse("", value as String?, "", null), item)
        }
    }
}

class ManualPaymentObserver(fragment: PaymentGatewayListPageFragment, walletModel: CoreWalletPaymentModel, item: CorePaymentTypeItem, mode: Int) :
    GatewayPaymentObserver(fragment, walletModel, item, mode)

/** The full-screen list's results: 0 a gateway reply, 1 and 2 the gateway settings (2 also shows a failure's message). */
class LiveDataObserver(private val fragment: PaymentGatewayListPageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A value that is not a SuccessResult gives null data and matches no branch.
        val data = (value as? SuccessResult<*>)?.data
        when {
            kind == 0 && data is CoreGatewayResponse -> fragment.handleGatewayResponse(data, value.inputs)
            // Kinds 1 and 2 both refresh the list, so the fresh fetch and the repository's last
            // settings render the same way.
            kind != 0 && data is CorePaymentResponse -> {
                val items = data.data.orEmpty()
                (fragment.binding?.gatewayRecyclerView?.adapter as? GatewayListAdapter)?.submit(items)
                // The wallet item is the first EWALLET entry, or null if there is none.
                // isWalletEnabled is compared with the string "1", so null or "0" leaves the
                // wallet disabled.
                fragment.binding?.walletItem = items.firstOrNull { it.providePaymentType() == CorePaymentType.EWALLET }
                fragment.binding?.walletEnabled = fragment.binding?.walletItem?.isWalletEnabled == "1"
            }
            // Only kind 2 shows a message; a String reaching kind 0 or 1 is ignored.
            kind == 2 && data is String -> FragmentUtils.showMessage(fragment, data)
        }
    }
}

class LiveDataObserverWrapper(val code: Int, private val action: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = action(value)
}

/** 12: the web checkout's order status decides success or failure; 13: the full-screen list pays all from the wallet. */
class CaseDispatchLambda(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 12) {
            val checkout = owner as PaymentWebViewFragment
            // Only errorCode "0" counts as paid; any other code, a non-reply value or null reports
            // failure.
            if ((value as? CoreGatewayResponse)?.errorCode == "0") checkout.reportSuccessLater() else checkout.reportFailureLater()
        } else if (kind == 13) {
            val list = owner as PaymentGatewayListPageFragment
            // With no wallet item the proceed tap does nothing. Otherwise it selects the wallet
            // item with the flag true, just as a tap on that row does.
            list.binding?.walletItem?.let { list.gatewayClickHandler.onPaymentSelected(it, true) }
        }
    }
}

/** A gateway's row: its name; a tap chooses it. */
class GatewayRowHolder(parent: ViewGroup, layout: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    fun bind(item: CorePaymentTypeItem, onTap: (CorePaymentTypeItem) -> Unit) {
        // The row layout must contain a gateway_name view, or the !! throws.
        itemView.findViewById<TextView>(R.id.gateway_name)!!.text = item.paymentName
        // The listener captures this item; each bind replaces it, so a reused holder taps the item
        // it now shows.
        itemView.setOnClickListener { onTap(item) }
    }
}

/** The sheet's gateways; a tap pays with one, the wallet item paying from the wallet. */
class PaymentGatewayListAdapter(
    private val items: List<CorePaymentTypeItem>?,
    extra: CorePaymentExtraInfo,
    fragment: PaymentGatewayListFragment
) : RecyclerView.Adapter<GatewayRowHolder>() {
    private val handler = FragmentActionHandler(fragment, 0)

    init {
        // The sheet's wallet item is picked once, when the adapter is built, from the first
        // EWALLET entry.
        fragment.binding?.walletItem = items?.firstOrNull { it.providePaymentType() == CorePaymentType.EWALLET }
        fragment.binding?.walletEnabled = fragment.binding?.walletItem?.isWalletEnabled == "1"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GatewayRowHolder(parent, R.layout.single_item_core_gateway_view)

    /**
     * getItemCount gives 0 for null items, so no bind reaches the !! then. The flag is true only
     * for the EWALLET row.
     */
    override fun onBindViewHolder(holder: GatewayRowHolder, position: Int) = holder.bind(items!![position]) {
        handler.onPaymentSelected(it, it.providePaymentType() == CorePaymentType.EWALLET)
    }

    override fun getItemCount() = items?.size ?: 0
}

/** Makes the full-screen list's rows; a tap pays with the gateway. */
class AdapterFactory(val fragment: PaymentGatewayListPageFragment) {
    fun createRow(parent: ViewGroup) = GatewayRowHolder(parent, R.layout.item_core_gateway_list)
}

class GatewayListAdapter(private val factory: AdapterFactory) : RecyclerView.Adapter<GatewayRowHolder>() {
    private var items = emptyList<CorePaymentTypeItem>()

    /**
     * The whole list is swapped and every row rebound, with no diffing.
     */
    fun submit(list: List<CorePaymentTypeItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.createRow(parent)

    override fun onBindViewHolder(holder: GatewayRowHolder, position: Int) = holder.bind(items[position]) {
        factory.fragment.gatewayClickHandler.onPaymentSelected(it, it.providePaymentType() == CorePaymentType.EWALLET)
    }

    override fun getItemCount() = items.size
}

/** Watches the checkout page: reaching the gateway's success page checks the order, its failure page fails. */
class WebViewClientImpl(private val fragment: PaymentWebViewFragment, val kind: Int) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        val credential = fragment.arguments?.getParcelable<CorePaymentCredentialModel>("gateway_info")
        when {
            // URLs are matched by prefix, and success is tested first, so a page that starts with
            // both URLs counts as success. A success URL followed by a query string still matches.
            // Missing credentials or URLs match nothing, and the page keeps loading.
            credential?.successUrl?.let { url.startsWith(it) } == true -> fragment.observeFormData()
            credential?.failureUrl?.let { url.startsWith(it) } == true -> fragment.reportFailureLater()
        }
    }
}

/** The checkout page closing its window leaves the payment pending. */
class WebChromeClientImpl(private val fragment: PaymentWebViewFragment, val kind: Int) : WebChromeClient() {
    /**
     * onCloseWindow fires when the page's script closes its own window.
     */
    override fun onCloseWindow(window: WebView) = fragment.reportPendingLater()
}

/** Gives the sheet's result for the checkout's gateway: 1 success, 2 failed, 0 pending. */
class DelayedRunnable(private val fragment: PaymentWebViewFragment, private val kind: Int) : Runnable {
    override fun run() {
        // When getSheetActivity gives null, no result is reported.
        val sheet = fragment.getSheetActivity() ?: return
        // The item is passed on as it is, null if the argument is missing.
        val item = fragment.arguments?.getParcelable<CorePaymentTypeItem>("gateway_core_info")
        when (kind) {
            1 -> sheet.onPaymentSuccess(item)
            2 -> sheet.onPaymentFailed(item)
            else -> sheet.onPaymentPending(item)
        }
    }
}

/** The full-screen list's gateway page. */
class PaymentFormFragment : Fragment(R.layout.fragment_core_payment_form) {
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // A missing reply or missing htmlData loads an empty page.
        val page = arguments?.getParcelable<CoreGatewayResponse>("gateway_response")?.htmlData ?: ""
        view.findViewById<WebView>(R.id.web_view)!!.apply {
            settings.javaScriptEnabled = true
            // A string that URLUtil accepts as a URL is loaded as a page. Anything else is loaded
            // as HTML markup with no base URL, so its relative links have nothing to resolve
            // against.
            if (android.webkit.URLUtil.isValidUrl(page)) loadUrl(page) else loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
        }
    }
}
