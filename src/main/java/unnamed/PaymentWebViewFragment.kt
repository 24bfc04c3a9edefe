/*
 * Shows a gateway's payment page in a WebView inside a bottom sheet. onAttach builds the
 * PaymentFormViewModel; onViewCreated hides the host sheet's action button, sets the sheet to 80%
 * of screen height, reads the gateway response, credentials and gateway item from the arguments,
 * configures the WebView and loads either a URL or inline HTML. The three report methods show the
 * loading view and post a DelayedRunnable one second later, differing only in the integer they
 * pass. observeFormData fetches form data for the configured order and observes it with this
 * fragment as lifecycle owner.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebSettings
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentCredentialModel
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import com.brivenia.core.di.CoreComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PaymentWebViewFragment : BaseBottomSheetFragment() {
    
    private var binding: PaymentWebViewBinding? = null
    private var gatewayResponse: CoreGatewayResponse? = null
    private var credentialModel: CorePaymentCredentialModel? = null
    private var paymentTypeItem: CorePaymentTypeItem? = null
    private lateinit var formViewModel: PaymentFormViewModel

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val depts = ViewModelComponentBuilder().apply {
            this.component = FragmentUtils.getCoreComponent(this@PaymentWebViewFragment)
            this.repositoryModule = RepositoryModule(this@PaymentWebViewFragment)
        }
        ComponentRegistry.checkRequirement(CoreComponent::class.java, depts.component)
        formViewModel = PaymentFormComponent(depts.repositoryModule, depts.component, 0).viewModelProvider.get()
    }

    override fun isRootSheet(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded rather than at its peek height.
        return BottomSheetDialog(requireContext(), theme).apply { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getSheetActivity()?.apply {
            // INVISIBLE keeps the button's space in the layout, unlike GONE, and disabling it
            // keeps it from taking taps.
            this.binding.actionButton.visibility = View.INVISIBLE
            this.binding.actionButton.isEnabled = false
        }
        
        getSheetActivity()?.apply {
            this.binding.rootContainer.layoutParams?.apply {
                // Truncated by toInt, so a 2001 px screen height gives 1600.8, stored as 1600.
                this.height = (resources.displayMetrics.heightPixels * 0.8f).toInt()
            }
        }
        
        binding?.setPageLanguage(getPageLanguage())
        
        gatewayResponse = arguments?.getParcelable("gateway_response")
        credentialModel = arguments?.getParcelable("gateway_info")
        paymentTypeItem = arguments?.getParcelable("gateway_core_info")
        
        // The sheet title is the gateway's display name, or null if no gateway item was passed.
        getSheetActivity()?.binding?.setTitle(paymentTypeItem?.paymentName)
        
        // webViewClient is a property initialised when the fragment is constructed, so it is
        // already set when onViewCreated runs, even though it is declared further down.
        binding?.webView?.setWebViewClient(webViewClient)
        binding?.webView?.setWebChromeClient(WebChromeClientImpl(this, 3))
        
        binding?.webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            // LOAD_NO_CACHE makes every load of the payment page go to the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            setInitialScale(1)
            requestFocus()
            requestFocusFromTouch()
            // htmlData is either a URL or raw HTML. A valid URL is loaded directly, anything else
            // is rendered as UTF-8 HTML with no base URL, and null ends up as an empty page.
            if (URLUtil.isValidUrl(gatewayResponse?.htmlData)) {
                loadUrl(gatewayResponse?.htmlData ?: "")
            } else {
                loadDataWithBaseURL(null, gatewayResponse?.htmlData ?: "", "text/html", "UTF-8", null)
            }
        }
    }

    private val webViewClient = WebViewClientImpl(this, 14)

    fun reportSuccessLater() {
        binding?.loadingView?.visibility = View.VISIBLE
        // If there is no sheet activity, the loading view is still shown but nothing is posted.
        this@PaymentWebViewFragment.getSheetActivity()?.let {
            ViewUtils.postDelayed(it, DelayedRunnable(this, 1), 1000L)
        }
    }

    fun reportFailureLater() {
        binding?.loadingView?.visibility = View.VISIBLE
        this@PaymentWebViewFragment.getSheetActivity()?.let {
            ViewUtils.postDelayed(it, DelayedRunnable(this, 2), 1000L)
        }
    }

    fun reportPendingLater() {
        binding?.loadingView?.visibility = View.VISIBLE
        this@PaymentWebViewFragment.getSheetActivity()?.let {
            ViewUtils.postDelayed(it, DelayedRunnable(this, 0), 1000L)
        }
    }

    fun observeFormData() {
        // Observed with the fragment itself as owner, so the observer lasts until the fragment is
        // destroyed rather than its view.
        formViewModel.fetchFormData(getPaymentConfig().appId, getPaymentConfig().pageName, getPaymentConfig().orderId)
            .observe(this@PaymentWebViewFragment, LiveDataObserverWrapper(27, CaseDispatchLambda(this, 12)))
    }
}
