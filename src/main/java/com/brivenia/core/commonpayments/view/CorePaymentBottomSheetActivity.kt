/*
 * Hosts the payment bottom sheet. onCreate reads the style and request data from the launching
 * intent, fills in any missing texts from locale data, applies header colours and shows
 * PaymentGatewayListFragment. The hosted fragments end the flow through onPaymentSuccess,
 * onPaymentPending or onPaymentFailed. Each of these uses buildResultIntent to return the request
 * data and any extra bundle to the caller with a status key, then finishes.
 */
package com.brivenia.core.commonpayments.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.brivenia.core.R
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.model.CorePaymentStyleItem
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import unnamed.BaseBottomSheetFragment
import unnamed.CorePaymentBottomSheetBinding
import unnamed.PaymentGatewayListFragment
import unnamed.dataBind
import unnamed.getBaseData
import unnamed.getLanguageText
import unnamed.isnull
import unnamed.parseColor
import unnamed.storeValue

class CorePaymentBottomSheetActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Set in onCreate before any fragment is added, and if it cannot be set the activity finishes,
     * so buildResultIntent can rely on it.
     */
    lateinit var corePaymentRequest: CorePaymentRequestData
    lateinit var binding: CorePaymentBottomSheetBinding
    lateinit var corePaymentStyle: CorePaymentStyleItem


    fun buildResultIntent(): Intent {
        val resultIntent = Intent()
        // Limits the result intent to this app's own package.
        resultIntent.setPackage(packageName)
        // Passes the caller's extra bundle back unchanged; if the key is present but holds no
        // bundle, an empty Bundle is sent instead.
        if (intent.hasExtra("core_payment_extra_data")) {
            val bundle = intent.getBundleExtra("core_payment_extra_data")
            resultIntent.putExtra("core_payment_extra_data", bundle ?: Bundle())
        }
        resultIntent.putExtra("core_payment_request_data", corePaymentRequest)
        return resultIntent
    }


    /**
     * The failed, pending and success methods differ only in the status string. Each returns
     * RESULT_OK, and the gateway item is added only when one is given.
     */
    fun onPaymentFailed(corePaymentTypeItem: CorePaymentTypeItem? = null) {
        val resultIntent = buildResultIntent()
        resultIntent.putExtra("core_payment_payment_status_key", "failed")
        corePaymentTypeItem?.let {
            resultIntent.putExtra("core_payment_payment_gateway_info", it)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun onPaymentPending(corePaymentTypeItem: CorePaymentTypeItem? = null) {
        val resultIntent = buildResultIntent()
        resultIntent.putExtra("core_payment_payment_status_key", "pending")
        corePaymentTypeItem?.let {
            resultIntent.putExtra("core_payment_payment_gateway_info", it)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun onPaymentSuccess(corePaymentTypeItem: CorePaymentTypeItem? = null) {
        val resultIntent = buildResultIntent()
        resultIntent.putExtra("core_payment_payment_status_key", "success")
        corePaymentTypeItem?.let {
            resultIntent.putExtra("core_payment_payment_gateway_info", it)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Does not call super, so back never pops fragments by itself. A full-height gateway list
     * returns "userchangedmind", and any other full-height BaseBottomSheetFragment ends as
     * pending. A BaseBottomSheetFragment that is not full height ignores back. If there is no
     * fragment, or it is of another type, the flow ends as pending.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentById(R.id.payment_bottomsheet_fragment_container).run {
            if (this is BaseBottomSheetFragment) {
                if (isFullHeight()) {
                    // Compares simple class names rather than the type itself.
                    if (this.javaClass.simpleName == PaymentGatewayListFragment::class.java.simpleName) {
                        val intent = buildResultIntent()
                        intent.putExtra("core_payment_payment_status_key", "userchangedmind")
                        // RESULT_FIRST_USER lets the caller tell this apart from the RESULT_OK
                        // outcomes.
                        setResult(Activity.RESULT_FIRST_USER, intent)
                        finish()
                    } else
                        onPaymentPending()
                }
            } else {
                onPaymentPending()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = this.dataBind(R.layout.activity_core_payment_bottomsheet_home)
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        // If the extra is missing or is not a CorePaymentStyleItem, a default style is used.
        corePaymentStyle = intent.getParcelableExtra<Parcelable>("core_payment_style") as? CorePaymentStyleItem
            ?: CorePaymentStyleItem()

        corePaymentRequest =
            (intent.getParcelableExtra<Parcelable>("core_payment_request_data") as? CorePaymentRequestData)?.also {
                // Stores the billing address's string form under the "PayPalBillingAddress" key.
                storeValue(this, "PayPalBillingAddress", it.paypalBillingAddress.toString())
            } ?: run {
                // Without request data there is nothing to pay, so the activity closes before any
                // fragment is added.
                finish()
                return
            }

        val siteLocale = getBaseData(this)
        // Only blank texts are replaced, so texts sent by the caller are kept; each lookup has an
        // English fallback.
        if (corePaymentStyle.selectPaymentMethodText.isnull())
            corePaymentStyle.selectPaymentMethodText = siteLocale
                .getLanguageText("select_payment_method", "Select payment method")

        if (corePaymentStyle.amountToPaidText.isnull())
            corePaymentStyle.amountToPaidText = siteLocale
                .getLanguageText("amount_to_pay", "Amount to pay")


        // The header colours always come from the app data and replace any colours passed in the
        // style.
        corePaymentStyle.headerBgColor =
            parseColor(getBaseData(this).appData.provideHeaderBackgroundColorAI())
        corePaymentStyle.headerTextColor =
            parseColor(getBaseData(this).appData.provideHeaderBarTextColor())

        binding.setHeaderTitle(
            corePaymentRequest.headerTitle
        )
        binding.setCloseIcon("icon-cancel")
        // The close icon uses the same back-press rules, so a partial-height sheet ignores it too.
        binding.closeIcon.setOnClickListener {
            onBackPressed()
        }
        binding.setStyle(corePaymentStyle)
        if (!intent.hasExtra("core_payment_request_data")) {
            finish()
            return
        }
        // On recreation the fragment manager restores the current fragment, so the list is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.payment_bottomsheet_fragment_container,
                    PaymentGatewayListFragment(),
                    PaymentGatewayListFragment::class.java.simpleName
                )
            }
        }
    }

}
