package com.brivenia.core.commonpayments.fragment.gatewaylisting.model

import com.brivenia.core.commonpayments.model.CorePaymentTypeItem

/** How a payment is split: the part taken from the wallet and the part left to the gateway. */
data class CoreWalletPaymentModel(
    val gatewayInfo: CorePaymentTypeItem,
    val useWalletBalance: Boolean,
    val walletBalance: Float,
    val consumeWalletBalance: Float,
    val consumeOtherBalance: Float
)
