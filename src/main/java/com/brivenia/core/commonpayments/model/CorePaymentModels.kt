/*
 * Parcelable data classes describe a payment: the request passed to the payment sheet, the billing
 * address inside it, the sheet's texts and colours, and each gateway's credentials, which Gson
 * reads from the JSON keys in their annotations. The Parcelize plugin generates the Parcel code
 * from each primary constructor, so a field added there travels with the object. CorePaymentType
 * names the kinds of payment.
 */
package com.brivenia.core.commonpayments.model

import android.graphics.Color
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/** What the caller asks the payment sheet to collect, and from whom. */
@Parcelize
data class CorePaymentRequestData(
    var appId: String = "",
    var pageName: String = "",
    var pageId: String = "",
    var userId: String = "",
    var headerTitle: String? = null,
    var amountTobePaid: Float = 0f,
    var currencyCode: String? = null,
    var currencySymbol: String? = null,
    var currencyDecimalPlaces: Int = 2,
    var orderId: String = "",
    var orderDescription: String? = null,
    var quantity: String? = null,
    var userEmail: String? = null,
    var userMobileNumber: String? = null,
    var userFirstName: String? = null,
    var pinOf: String? = null,
    var pName: String? = null,
    var itemName: String? = null,
    var submittedFormId: String? = null,
    var isAuctionBuyOut: String? = null,
    var paypalBillingAddress: CorePaymentAddress? = null
) : Parcelable

/**
 * The billing address nested in CorePaymentRequestData; every part is optional and null by
 * default.
 */
@Parcelize
data class CorePaymentAddress(
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null,
    var zip: String? = null
) : Parcelable

/** The sheet's texts and header colours. */
@Parcelize
data class CorePaymentStyleItem(
    var selectPaymentMethodText: String? = null,
    var amountToPaidText: String? = null,
    var headerBgColor: Int = Color.WHITE,
    var headerTextColor: Int = Color.BLACK
) : Parcelable

enum class CorePaymentType { PAY_AT_COUNTER, EWALLET, PICKUP, COD, CC_PHONE, INVALID, OTHERS }

/** A gateway's credentials: its api url, its status ("0" is switched off) and the pages its checkout ends on. */
@Parcelize
data class CorePaymentCredentialModel(
    @SerializedName("api_url") var apiUrl: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("success_url") var successUrl: String? = null,
    @SerializedName("failure_url") var failureUrl: String? = null
) : Parcelable {
    /**
     * Returns the api url as parsed, which may be null.
     */
    fun provideApiUrl() = apiUrl

    /**
     * Only the exact string "0" switches a gateway off. A null, empty or any other status, such as
     * "1", counts as valid.
     */
    fun isValidPaymentGateway() = status != "0"
}
