package com.brivenia.core.commonpayments.fragment.paypal

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentCredentialModel
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import unnamed.PaymentLanguage

/**
 * The PayPal checkout (Pro or Partner), opened for result 9201. PayPal's own SDK is not part of this
 * build, so no payment is ever made here: leaving the screen reports "cancelled" for the gateway.
 */
class CorePayPalGatewayActivity : AppCompatActivity() {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("core_payment_payment_status_key", "cancelled")
            .putExtra("gateway_core_info", intent.getParcelableExtra<CorePaymentTypeItem>("gateway_core_info")))
        finish()
    }

    companion object {
        /** Starts the checkout from [fragment], which gets its result. */
        fun newIntent(request: CorePaymentRequestData, language: PaymentLanguage, response: CoreGatewayResponse,
                      credential: CorePaymentCredentialModel, item: CorePaymentTypeItem, fragment: Fragment): Intent {
            val intent = Intent(fragment.requireContext(), CorePayPalGatewayActivity::class.java)
                .putExtra("core_payment_request_data", request)
                .putExtra("gateway_response", response)
                .putExtra("gateway_info", credential)
                .putExtra("gateway_core_info", item)
                .putExtra("common_error", language.provideCommonError())
            fragment.startActivityForResult(intent, 9201)
            return intent
        }
    }
}
