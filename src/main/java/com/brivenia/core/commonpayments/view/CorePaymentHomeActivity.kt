/*
 * Hosts the payment flow in one activity. It reads the CorePaymentRequestData from its intent and
 * shows the gateway list fragment. It finishes with RESULT_OK and a result intent that carries the
 * request, a status of "success" or "failed", and the gateway item.
 */
package com.brivenia.core.commonpayments.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.brivenia.core.R
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import unnamed.PaymentGatewayListPageFragment

/** The full-screen payment page: the gateway list, then the chosen gateway's form, in one container. */
class CorePaymentHomeActivity : AppCompatActivity() {

    lateinit var corePaymentRequest: CorePaymentRequestData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_core_payment_home)
        // Without the request extra, the activity finishes at once and leaves onCreate early, so
        // no fragment is added.
        corePaymentRequest = intent.getParcelableExtra("core_payment_request_data") ?: run {
            finish()
            return
        }
        // On recreation the fragment manager restores its own fragments, so the list is added only
        // on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.payment_fragment_container, PaymentGatewayListPageFragment()) }
        }
    }

    fun getResultIntent(): Intent = Intent().setPackage(packageName).putExtra("core_payment_request_data", corePaymentRequest)

    fun completePayment(item: CorePaymentTypeItem) = finishWith("success", item)

    fun onPaymentFailed(item: CorePaymentTypeItem) = finishWith("failed", item)

    fun onGatewayError(item: CorePaymentTypeItem) = finishWith("failed", item)

    /**
     * The result code is RESULT_OK even for failures; callers read the status extra to tell them
     * apart.
     */
    private fun finishWith(status: String, item: CorePaymentTypeItem) {
        setResult(Activity.RESULT_OK, getResultIntent().putExtra("core_payment_payment_status_key", status)
            .putExtra("core_payment_payment_gateway_info", item))
        finish()
    }
}
