/*
 * Describes one payment option as parsed with Gson from the keys named in its annotations, and it
 * is Parcelable so it can be passed between screens as an intent extra. providePaymentType turns
 * the raw key into a CorePaymentType. provideCredentialInfo parses the credentials JSON, and it
 * falls back to a placeholder with status "none" for the offline methods.
 */
package com.brivenia.core.commonpayments.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.brivenia.core.utils.CoreJsonString
import kotlinx.android.parcel.Parcelize
import unnamed.fromJson

@Keep
@Parcelize
data class CorePaymentTypeItem(
    @SerializedName("ewalletEnable")
    var isWalletEnabled: String? = null,
    @SerializedName("balanceAmount")
    var balanceAmount: String? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("authUsingPassword")
    var authUsingPassword: String? = null,
    @SerializedName("label")
    var paymentName: String? = null,
    @SerializedName("key")
    var paymentType: String? = null,
    @SerializedName("icon_url")
    var paymentIcon: String? = null,
    /*Payment method name*/
    @SerializedName("method_name")
    var paymentMethod: String? = null,

    @SerializedName("credentials")
    var credential: CoreJsonString? = null
) : Parcelable {
    /**
     * Matches the key exactly, so "pu" gives PICKUP and "COD" in upper case gives OTHERS; only
     * null or "" gives INVALID.
     */
    fun providePaymentType(): CorePaymentType = when (paymentType) {
        "payAtCounter" -> CorePaymentType.PAY_AT_COUNTER
        "ewallet" -> CorePaymentType.EWALLET
        "pu" -> CorePaymentType.PICKUP
        "cod" -> CorePaymentType.COD
        "cc_phone" -> CorePaymentType.CC_PHONE
        // Any other non-empty key is an external gateway
        else -> if (paymentType.isNullOrEmpty()) CorePaymentType.INVALID else CorePaymentType.OTHERS
    }

    /**
     * Returns null when nothing could be parsed and the method is EWALLET, OTHERS or INVALID.
     */
    fun provideCredentialInfo(): CorePaymentCredentialModel? {
        val json: String? = credential?.asJSONObject()?.toString()
        var credentialModel: CorePaymentCredentialModel? = null
        if (json != null) {
            credentialModel =
                fromJson(CorePaymentCredentialModel::class.java, json)
        }

        // COD, PICKUP, CC_PHONE and PAY_AT_COUNTER need no gateway credentials, so a missing or
        // unparsed credential is replaced with a status "none" model instead of null.
        if (credentialModel == null && (providePaymentType() == CorePaymentType.COD
                || providePaymentType() == CorePaymentType.PICKUP
                || providePaymentType() == CorePaymentType.CC_PHONE
                || providePaymentType() == CorePaymentType.PAY_AT_COUNTER)
        )
            credentialModel = CorePaymentCredentialModel(status = "none")
        return credentialModel
    }
}
