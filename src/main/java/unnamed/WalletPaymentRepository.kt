/*
 * Sends wallet and gateway payment requests to AppSync, each through a network-only fetcher. Each
 * request method builds its query, hands it to a callback object along with this repository and a
 * fresh LiveData, and returns that LiveData to the caller. The repository also holds shared
 * LiveData for the last gateway settings, the last payment form reply and the last error message.
 * processWalletPayment chooses the route: when the wallet is used, it records the wallet status
 * through the food court input query; otherwise it requests the gateway's common payment form.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.amazonaws.amplify.generated.graphql.FoodCourtInputApiQuery
import com.amazonaws.amplify.generated.graphql.GetCommonPaymentFormQuery
import com.amazonaws.amplify.generated.graphql.GetPaymentGatewaySettingsQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.brivenia.core.commonpayments.fragment.gatewaylisting.model.CoreWalletPaymentModel
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.database.roomdatabase.AppDatabase

class WalletPaymentRepository(
    appDatabase: AppDatabase,
    connectionData: ConnectionData,
    val awsClient: AWSAppSyncClient
) : BaseRepository() {

    /**
     * These belong to the repository as a whole, unlike the LiveData each request method returns,
     * and none of the methods shown here writes to them directly.
     */
    val lastGatewaySettingsData = MutableLiveData<SuccessResult<Any?>>()
    val lastPaymentFormData = MutableLiveData<SuccessResult<com.brivenia.core.commonpayments.model.CoreGatewayResponse>>()

    fun fetchGatewaySettings(
        appId: String,
        pageName: String,
        pageId: String,
        userId: String
    ): MutableLiveData<SuccessResult<Any?>> {
        // A new holder is made for each call, so separate requests never share a result; the
        // caller has to observe the object returned here.
        val liveData = MutableLiveData<SuccessResult<Any?>>()
        val walletGatewaysSettingsQuery = GetPaymentGatewaySettingsQuery.builder()
            .appId(appId)
            .pageName(pageName)
            .pageId(pageId)
            .userId(userId)
            .build()
        // The callback receives the query, this repository and the LiveData just created.
        awsClient.query(walletGatewaysSettingsQuery)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .enqueue(GatewaySettingsCallback(walletGatewaysSettingsQuery, this, liveData))

        return liveData
    }

    fun submitCommonPaymentForm(
        walletModel: CoreWalletPaymentModel,
        corePaymentRequest: CorePaymentRequestData
    ): MutableLiveData<Any?> {
        val appointmentResponseLiveData = MutableLiveData<Any?>()

        // On a "custom" page, only a strictly positive other balance is used, so other 10 with
        // wallet 25 gives 10, and other 0 with wallet 25 gives 25. Every other page sends the
        // other balance, even when it is 0.
        val consumePaymentAmount =
            if (corePaymentRequest.pageName == "custom") {
                if (walletModel.consumeOtherBalance > 0) {
                    walletModel.consumeOtherBalance
                } else {
                    // Custom pages fall back to the wallet amount when no other balance is due
                    walletModel.consumeWalletBalance
                }
            } else {
                walletModel.consumeOtherBalance
            }

        // The API URL becomes an empty string when the gateway has no credential info or no API
        // URL. The first name is sent under both fName and fname. The billing address fields are
        // null when no PayPal billing address is set.
        val getCommonPaymentFormQuery = GetCommonPaymentFormQuery.builder()
            .api_url(walletModel.gatewayInfo.provideCredentialInfo()?.provideApiUrl() ?: "")
            .method(walletModel.gatewayInfo.paymentMethod)
            .appId(corePaymentRequest.appId)
            .pagename(corePaymentRequest.pageName)
            .amount(consumePaymentAmount.toAmountString())
            .currency(corePaymentRequest.currencyCode)
            .orderId(corePaymentRequest.orderId)
            .orderDesc(corePaymentRequest.orderDescription)
            .quantity(corePaymentRequest.quantity)
            .email(corePaymentRequest.userEmail)
            .mobile(corePaymentRequest.userMobileNumber)
            .fName(corePaymentRequest.userFirstName)
            .fname(corePaymentRequest.userFirstName)
            .pinfo(corePaymentRequest.pinOf)
            .pname(corePaymentRequest.pName)
            .itemName(corePaymentRequest.itemName)
            .userId(corePaymentRequest.userId)
            .pageId(corePaymentRequest.pageId)
            .submittedFormId(corePaymentRequest.submittedFormId)
            .isBuyNow(corePaymentRequest.isAuctionBuyOut)
            .addressLine1(corePaymentRequest.paypalBillingAddress?.addressLine1)
            .addressLine2(corePaymentRequest.paypalBillingAddress?.addressLine2)
            .city(corePaymentRequest.paypalBillingAddress?.city)
            .state(corePaymentRequest.paypalBillingAddress?.state)
            .country(corePaymentRequest.paypalBillingAddress?.country)
            .zip(corePaymentRequest.paypalBillingAddress?.zip)
            .build()

        awsClient.query(getCommonPaymentFormQuery)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .enqueue(
                CommonPaymentFormCallback(
                    getCommonPaymentFormQuery,
                    appointmentResponseLiveData,
                    this
                )
            )

        return appointmentResponseLiveData
    }

    fun submitEwalletStatus(
        walletModel: CoreWalletPaymentModel,
        corePaymentRequest: CorePaymentRequestData
    ): MutableLiveData<Any?> {
        var responseLiveData = MutableLiveData<Any?>()
        // The wallet flag is sent as "1" or "0", and both amounts go through toAmountString. A
        // null submitted form id becomes an empty string here, whereas the payment form query
        // passes it as it is.
        val inputQuery = FoodCourtInputApiQuery.builder()
            .method("statusUpdateEwallet")
            .appId(corePaymentRequest.appId)
            .ewalletpayment(if (walletModel.useWalletBalance) "1" else "0")
            .orderId(corePaymentRequest.orderId)
            .ewalletpaymentprice(walletModel.consumeWalletBalance.toAmountString())
            .otherpaymentprice(walletModel.consumeOtherBalance.toAmountString())
            .pageName(corePaymentRequest.pageName)
            .submittedFormId(corePaymentRequest.submittedFormId ?: "")
            .pageIdentifier(corePaymentRequest.pageId)
            .build()

        // Unlike the other two requests, this callback also gets the wallet model.
        awsClient.query(inputQuery)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .enqueue(
                EwalletStatusCallback(
                    inputApiQuery = inputQuery,
                    walletModel = walletModel,
                    responseLiveData = responseLiveData,
                    repository = this
                )
            )

        return responseLiveData
    }

    /** The last gateway reply of a payment, with its gateway item. */
    val getPaymentResponse get() = lastPaymentFormData

    /** The last failed payment call's message, with its gateway item. */
    val getPaymentErrorResponse = MutableLiveData<SuccessResult<String?>>()

    /** Records the wallet part of a payment when the wallet is used; otherwise asks the gateway's form for it. */
    fun processWalletPayment(walletModel: CoreWalletPaymentModel, corePaymentRequest: CorePaymentRequestData) =
        if (walletModel.useWalletBalance) submitEwalletStatus(walletModel, corePaymentRequest)
        else submitCommonPaymentForm(walletModel, corePaymentRequest)
}
