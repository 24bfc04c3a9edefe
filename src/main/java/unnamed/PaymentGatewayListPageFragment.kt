/*
 * Lists payment gateways for the current payment, shows the formatted amount and routes the chosen
 * gateway to its next step. onAttach builds the dependency component and pulls a
 * WalletPaymentRepository from it; onViewCreated then uses it to observe form data and gateway
 * settings and to start a settings fetch tied to the view lifecycle. handleGatewayResponse
 * completes the payment at once for some gateway types, sends PayPal variants through
 * NavigationHelper and otherwise swaps in PaymentFormFragment with the response and gateway in its
 * arguments. onActivityResult reads a status from results under request code 9201 and hands
 * success, failure or cancellation to the host activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentType
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem

class PaymentGatewayListPageFragment : BasePaymentFragment() {
    
    var binding: GatewayListBinding? = null
    private lateinit var gatewayListViewModel: WalletPaymentRepository
    
    /**
     * The adapter is created on first use and reused if the view is recreated.
     */
    private val adapterLazy = lazy { GatewayListAdapter(AdapterFactory(this)) }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun isRootFragment(): Boolean {
        return true
    }

    fun getGatewayListViewModel(): WalletPaymentRepository {
        return gatewayListViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val depts = ComponentBuilder().apply {
            this.coreComponent = FragmentUtils.getCoreComponent(this@PaymentGatewayListPageFragment)
            // The `!!` throws if the fragment has no activity at this point.
            this.activityModule = activity?.let { ActivityModule(it) }!!
        }
        // gatewayListViewModel is lateinit, so calling getGatewayListViewModel before onAttach
        // throws UninitializedPropertyAccessException.
        gatewayListViewModel = depts.build().viewModelProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GatewayListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.setLanguageSetting(getLanguageSetting())
        // Decimal places of 0 or 1 are replaced by 2, while 3 stays 3; the same value is passed
        // for both precision arguments.
        binding?.setAmountText(CurrencyFormatter.formatPrice(getPaymentData().amountTobePaid, getPaymentData().currencyCode, getPaymentData().currencySymbol, getPaymentData().currencyDecimalPlaces.takeIf { it > 1 } ?: 2, getPaymentData().currencyDecimalPlaces.takeIf { it > 1 } ?: 2))
        
        binding?.gatewayRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@PaymentGatewayListPageFragment.context)
        }
        binding?.gatewayRecyclerView?.adapter = adapterLazy.value
        
        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and added again on the next onViewCreated.
        getGatewayListViewModel().lastPaymentFormData.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
        
        getGatewayListViewModel().lastGatewaySettingsData.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        
        getGatewayListViewModel().fetchGatewaySettings(getPaymentData().appId, getPaymentData().pageName, getPaymentData().pageId, getPaymentData().userId).observe(viewLifecycleOwner, LiveDataObserver(this, 2))

        binding?.proceedButton?.debounceClick(1000L, CaseDispatchLambda(this, 13))
    }

    val gatewayClickHandler = FragmentActionHandler(this, 1)

    fun handleGatewayResponse(gatewayResponse: CoreGatewayResponse, gatewayInfo: CorePaymentTypeItem) {
        // Only errorCode "0" with credential info present goes on to a gateway; every other
        // response falls through to the error message at the end.
        if (gatewayResponse.errorCode == "0" && gatewayInfo.provideCredentialInfo() != null) {
            // These five types need no further gateway screen, so the payment is completed
            // immediately.
            val isStaticGateway: Boolean = gatewayInfo.providePaymentType() == CorePaymentType.COD || gatewayInfo.providePaymentType() == CorePaymentType.PICKUP || gatewayInfo.providePaymentType() == CorePaymentType.CC_PHONE || gatewayInfo.providePaymentType() == CorePaymentType.EWALLET || gatewayInfo.providePaymentType() == CorePaymentType.PAY_AT_COUNTER
            if (isStaticGateway) {
                getHomeActivity()?.completePayment(gatewayInfo)
                return
            }
            val credentialInfo = gatewayInfo.provideCredentialInfo()
            if (credentialInfo != null) {
                // Matching is by substring of the paymentType string, so any type containing
                // "paypalpro" or "paypalpartner" takes this route.
                if (gatewayInfo.paymentType?.contains("paypalpro") == true || gatewayInfo.paymentType?.contains("paypalpartner") == true) {
                    NavigationHelper.startPayPalGateway(getPaymentData(), getLanguageSetting(), gatewayResponse, credentialInfo, gatewayInfo, this)
                } else {
                    val fragment = PaymentFormFragment()
                    // These argument keys are the ones PaymentWebViewFragment reads back from its
                    // own arguments.
                    fragment.arguments = Bundle().apply {
                        putParcelable("gateway_response", gatewayResponse)
                        putParcelable("gateway_info", credentialInfo)
                        putParcelable("gateway_core_info", gatewayInfo)
                    }
                    // Replaces the current content of payment_fragment_container; this transaction
                    // adds no back-stack entry.
                    activity?.supportFragmentManager?.commit {
                        replace(com.brivenia.core.R.id.payment_fragment_container, fragment, PaymentFormFragment::class.java.simpleName)
                    }
                }
            } else {
                val errorMessage = gatewayResponse.errorMessage ?: getLanguageSetting().provideCommonError()
                FragmentUtils.showMessage(this, errorMessage)
                getHomeActivity()?.onGatewayError(gatewayInfo)
            }
            return
        }
        // A missing errorMessage falls back to the common error text from the language settings.
        val errorMessage = gatewayResponse.errorMessage ?: getLanguageSetting().provideCommonError()
        FragmentUtils.showMessage(this, errorMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with another request code, a non-OK result or no data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 9201 && data != null) {
            data.getStringExtra("core_payment_payment_status_key")?.let { result ->
                val paymentGateway = data.getParcelableExtra<CorePaymentTypeItem>("gateway_core_info") ?: return
                // Status strings other than these three are ignored.
                when (result) {
                    "success" -> getHomeActivity()?.completePayment(paymentGateway)
                    "failed" -> getHomeActivity()?.onPaymentFailed(paymentGateway)
                    "cancelled" -> getHomeActivity()?.apply {
                        // Cancellation finishes the host activity with RESULT_OK, so its caller
                        // tells cancellation apart by the status extra, not by the result code.
                        setResult(Activity.RESULT_OK, getResultIntent().apply {
                            putExtra("core_payment_payment_status_key", "cancelled")
                            putExtra("core_payment_payment_gateway_info", paymentGateway)
                        })
                        finish()
                    }
                }
            }
        }
    }
}
