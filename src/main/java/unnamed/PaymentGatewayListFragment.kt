/*
 * Shows the payment gateway choices in a full-height bottom sheet and routes the user's choice to
 * the matching payment flow. The repository is injected in onAttach; onViewCreated then binds the
 * formatted amount, fetches gateway settings into the list and observes the payment and
 * payment-error responses. Both responses go through handleGatewayResponse, which reports offline
 * methods as paid at once, opens the PayPal activity, or swaps in a web view fragment. Results
 * that come back under request code 9201 are handled in onActivityResult and passed on to the
 * payment activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.brivenia.core.commonpayments.fragment.paypal.CorePayPalGatewayActivity
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentType
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem

/**
 * A simple [Fragment] subclass.
 */
class PaymentGatewayListFragment : BaseBottomSheetFragment() {

    /**
     * Filled by the Dagger inject call in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gatewayListViewModel: WalletPaymentRepository

    private val lazyParams = lazy {
        this.viewModelFactory()
    }
    private val lazyProvider = lazy {
        this.viewModelFactory()
    }

    private val fragmentCallback = FragmentCallback(this, 0)

    /**
     * Set in onCreateView. Every use goes through ?., so while it is null those steps do nothing.
     */
    var binding: FragmentGatewayListingBinding? = null

    override fun isFullHeight() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onViewCreated reads gatewayListViewModel; activity!! throws
        // if no activity is attached.
        DaggerPaymentGatewayListComponent.builder()
            .coreComponent(FragmentUtils.coreComponent(this@PaymentGatewayListFragment))
            .activityModule(ActivityModule(activity!!))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGatewayListingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * This method will be used in order to initialize UI component.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.payable = paymentLanguage()
        // The amount's label: the caller's text, or "Amount to pay".
        binding?.header?.findViewById<TextView>(R.id.viewHeader)?.text = paymentActivity()?.corePaymentStyle?.amountToPaidText
        // Both decimal-place arguments get the same value, and anything below 2 is raised to 2: a
        // currency with 0 decimal places is shown with 2, while one with 3 keeps 3.
        binding?.amount = currencyFormatter(this@PaymentGatewayListFragment.paymentInput().amountTobePaid, this@PaymentGatewayListFragment.paymentInput().currencyCode, this@PaymentGatewayListFragment.paymentInput().currencySymbol,
                if (this@PaymentGatewayListFragment.paymentInput().currencyDecimalPlaces > 1) this@PaymentGatewayListFragment.paymentInput().currencyDecimalPlaces else 2, if (this@PaymentGatewayListFragment.paymentInput().currencyDecimalPlaces > 1) this@PaymentGatewayListFragment.paymentInput().currencyDecimalPlaces else 2)

        binding?.apply {
            rvPayment?.apply {
                layoutManager = LinearLayoutManager(this@PaymentGatewayListFragment.context)
            }
        }

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // results other than SuccessResult are ignored.
        gatewayListViewModel.getPaymentResponse.observe(viewLifecycleOwner, Observer {
            if (it is SuccessResult) handleGatewayResponse(it.data, it.inputs)
        })

        gatewayListViewModel.getPaymentErrorResponse.observe(viewLifecycleOwner, Observer {
            // The error payload is wrapped in a CoreGatewayResponse, with empty strings in the
            // other text fields and the activity's status, so the same handler can show it.
            if (it is SuccessResult) handleGatewayResponse(CoreGatewayResponse("", it.data, "", paymentActivity()?.status()), it.inputs)
        })

        gatewayListViewModel.fetchGatewaySettings(appId(), paymentInput().pageName,
                paymentInput().pageId, paymentInput().userId).observe(viewLifecycleOwner,
                Observer {
                    // The adapter is built only when the result succeeds and carries a
                    // CorePaymentResponse; extraData must be a CorePaymentExtraInfo, or the cast
                    // throws ClassCastException.
                    if (it is SuccessResult) {
                        if (it.data is CorePaymentResponse) {
                            binding?.apply {
                                rvPayment?.apply {
                                    this.adapter = PaymentGatewayListAdapter(it.data.data, it.data.extraData as CorePaymentExtraInfo,
                                            this@PaymentGatewayListFragment)
                                }
                            }
                        }
                    }

                })

        this.binding?.tvMoreInfo?.onClick(1000L) {
            FragmentUtils.showMessage(this@PaymentGatewayListFragment, "Currently Example Store(Stripe Gateway) is under test.")
        }

        this.binding?.btnCancelPayment?.onClick(1000L) {
            paymentLanguage().cancelPaymentFlow()
        }

        // The listener is added to binding.root, which is the same view passed in as view. It
        // removes itself on the first layout pass, so the ratio is applied only once.
        this.binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val constraintSet = ConstraintSet()
                constraintSet.clone(this@PaymentGatewayListFragment.binding?.header)
                // With "H," the height is derived from the width at 1.3:0.15; a 1300 px wide
                // header becomes 150 px tall.
                constraintSet.setDimensionRatio(R.id.viewHeader, "H,1.3:0.15")
                constraintSet.applyTo(this@PaymentGatewayListFragment.binding?.header)
            }
        })

    }

    private fun appId() = paymentInput().appId

    /**
     * This method will be used in order to handle gateway response and redirect to required activity.
     */
    fun handleGatewayResponse(response: CoreGatewayResponse, paymentTypeItem: CorePaymentTypeItem) {
        // Only error code "0" with credential info goes on to a payment flow; any other response
        // just shows its error message, or the common error text when the message is null.
        if (response.getErrorCode() == "0" && paymentTypeItem.provideCredentialInfo() != null) {
            // These five payment types need no gateway screen, so they are reported as paid
            // straight away.
            if (paymentTypeItem.providePaymentType() == CorePaymentType.COD || paymentTypeItem.providePaymentType() == CorePaymentType.PICKUP ||
                    paymentTypeItem.providePaymentType() == CorePaymentType.CC_PHONE || paymentTypeItem.providePaymentType() == CorePaymentType.EWALLET || paymentTypeItem.providePaymentType() == CorePaymentType.PAY_AT_COUNTER) {
                paymentActivity()?.onPaymentSuccess(paymentTypeItem)
                return
            }
            val info =  paymentTypeItem.provideCredentialInfo()
            if (info != null) {
                // Both PayPal types make the same call with the same arguments. contentEquals is
                // case-sensitive, and a null paymentType falls through to the web view branch.
                if (paymentTypeItem.paymentType?.contentEquals(other = "paypalpro") == true) {
                    CorePayPalGatewayActivity.newIntent(paymentInput(), paymentLanguage(), response, info, paymentTypeItem, this@PaymentGatewayListFragment)
                } else if (paymentTypeItem.paymentType?.contentEquals(other = "paypalpartner") == true) {
                    CorePayPalGatewayActivity.newIntent(paymentInput(), paymentLanguage(), response, info, paymentTypeItem, this@PaymentGatewayListFragment)
                } else {
                    paymentLanguage()
                    // Every other gateway opens in PaymentWebViewFragment, which replaces the
                    // bottom sheet's container and receives the response, the credential info and
                    // the payment item as parcelables.
                    val fragment = PaymentWebViewFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("gateway_response", response)
                    bundle.putParcelable("gateway_info", info)
                    bundle.putParcelable("gateway_core_info", paymentTypeItem)
                    fragment.arguments = bundle
                    activity?.supportFragmentManager?.commit {
                        replace(R.id.payment_bottomsheet_fragment_container, fragment, PaymentWebViewFragment::class.java.simpleName)
                    }
                }
            } else {
                FragmentUtils.showMessage(this@PaymentGatewayListFragment, response.getErrorMessage()
                        ?: paymentLanguage().provideCommonError())
                paymentActivity()?.onGatewayError(paymentTypeItem)
            }
        } else {
            FragmentUtils.showMessage(this@PaymentGatewayListFragment, response.getErrorMessage()
                    ?: paymentLanguage().provideCommonError())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, and only for request code 9201; every other result is
        // dropped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9201 -> {
                    // The status and the gateway item are both required: if either extra is
                    // missing, the method returns without telling the payment activity anything.
                    val status = data?.getStringExtra("core_payment_payment_status_key") ?: return
                    val gatewayInfo = data.getParcelableExtra<CorePaymentTypeItem>("gateway_core_info") ?: return
                    // Statuses are matched exactly; any status other than "success", "failed" or
                    // "cancelled" is ignored.
                    when (status) {
                        "success" -> {
                            paymentActivity()?.apply {
                                this.onPaymentSuccess(gatewayInfo)
                            }
                        }
                        "failed" -> {
                            paymentActivity()?.apply {
                                this.onPaymentFailed(gatewayInfo)
                            }
                        }
                        "cancelled" -> {
                            paymentActivity()?.apply {
                                // A cancel still ends the payment activity with RESULT_OK; the
                                // "cancelled" status and the gateway item travel in the extras, so
                                // the caller can tell a cancel apart from a success.
                                val intent = this.resultIntent().apply {
                                    this.putExtra("core_payment_payment_status_key", "cancelled")
                                            .putExtra("core_payment_payment_gateway_info", gatewayInfo)
                                }
                                this.setResult(Activity.RESULT_OK, intent)
                                this.finish()
                            }
                        }
                        else -> return
                    }
                }
                else -> return
            }
        }
    }

    companion object {
        const val STATE_DEFAULT = 0
    }

}
