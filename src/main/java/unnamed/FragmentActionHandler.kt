/*
 * Routes sheet-button and payment-selection events to a wrapped fragment, with kind deciding which
 * fragment type it is cast to. A sheet event can do one of three things: load details for the
 * current row, run a menu action on the main sheet screen (back navigation, logout, CMS pages,
 * switching tables, login), or pass the event to a bottom sheet's own listener and close that
 * sheet. A payment selection goes ahead only when the gateway's credential info reports valid. It
 * then sends an app-package broadcast and submits a CoreWalletPaymentModel to the fragment's
 * gateway view model, passing 1 to the observer for wallet-only payments and 2 otherwise.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.detailfragment.view.ASDetailedFragment
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment
import com.brivenia.core.commonpayments.fragment.gatewaylisting.model.CoreWalletPaymentModel
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem

/**
 * Picks the fragment type from kind: for sheet actions 0 is ASDetailedFragment, 1 is
 * AppsheetMainFragment and any other value is ActionBottomSheet. For payments 0 is
 * PaymentGatewayListFragment and any other value is PaymentGatewayListPageFragment. A fragment of
 * another type throws ClassCastException at the cast.
 */
class FragmentActionHandler(private val fragment: Fragment,
                            private val kind: Int) : ActionListener, PaymentSelectionListener {

    /**
     * Kind 0 uses none of the arguments. Kind 1 uses type and, for click_sheet, tableInfo. Any
     * other kind passes all three on unchanged.
     */
    override fun onSheetAction(tableInfo: TableInfo?, clickBtnId: Int, type: String) {
        when (kind) {
            0 -> {
                val asDetailedFragment = fragment as ASDetailedFragment
                // A null rowArray counts as zero rows, so the check below fails and nothing loads.
                val rowCount = asDetailedFragment.rowArray?.size() ?: 0

                // Keeps keyAt within range: with 3 rows, indices 0 to 2 load, and an index of 3 or
                // more does nothing.
                if (rowCount > asDetailedFragment.currentRowIndex) {
                    // The id sent is the key stored at the current position, not the position
                    // itself. -1 is only the fallback for a null rowArray.
                    val uniqueId = asDetailedFragment.rowArray?.keyAt(asDetailedFragment.currentRowIndex) ?: -1
                    val idList = ArrayList<Int>()
                    idList.add(uniqueId)
                    // Details are requested for a one-id list and observed with the view's
                    // lifecycle owner, with DetailResultObserver built with 4.
                    asDetailedFragment.asDetailedFragmentVM.loadDetails(asDetailedFragment.requestModel, idList).observe(asDetailedFragment.viewLifecycleOwner,
                            DetailResultObserver(asDetailedFragment, 4))
                }
            }
            1 -> {
                val appsheetMainFragment = fragment as AppsheetMainFragment
                // An empty type does nothing, and so does any value the when below does not list.
                if (type.isNotEmpty()) {
                    // mainMenu calls popBackStack with this class's simple name and the inclusive
                    // flag. logout clears the stored user info for the app id through the view
                    // model.
                    when (type) {
                        "mainMenu" -> appsheetMainFragment.popBackStack(AppsheetMainFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                        "logout" -> appsheetMainFragment.getAppsheetViewModel().removeLoggedUserInfo(appsheetMainFragment.manifestData.appData.appId, appsheetMainFragment.appDatabase, appsheetMainFragment.context)


                        "termsConditions" -> {
                            // Without an attached activity, name stays null and loadUrl is stored
                            // as null.
                            var name: String? = null
                            val activity = fragment.getActivity()
                            if (activity != null) {
                                name = AsIntentDataHelper.resolveHost(activity).asIntentData?.asData?.cmsPageInfo?.termsAndCondition
                            }
                            val bundle = Bundle()
                            bundle.putString("loadUrl", name)
                            var title = ""
                            val titleActivity = fragment.getActivity()
                            if (titleActivity != null) {
                                // The title falls back to an empty string when there is no
                                // activity, when any link in the chain is null, or when language
                                // returns null.
                                title = AsIntentDataHelper.resolveHost(titleActivity).asIntentData?.asData?.language("Terms_and_Conditions", "") ?: ""
                            }
                            bundle.putString("pageTitle", title)
                            bundle.putBoolean("isCMSPageIntent", true)
                            // The page opens later, from the handler's queue. With a null handler
                            // nothing is posted and the page never opens. CmsPageRunnable gets 0
                            // here and 1 in the privacy policy branch.
                            appsheetMainFragment.handler?.post(CmsPageRunnable(appsheetMainFragment, bundle, 0))
                        }

                        "privacyPolicy" -> {
                            // Same steps as termsConditions, reading privacyAndPolicy and the p_p
                            // language key instead.
                            var name: String? = null
                            val activity = fragment.getActivity()
                            if (activity != null) {
                                name = AsIntentDataHelper.resolveHost(activity).asIntentData?.asData?.cmsPageInfo?.privacyAndPolicy
                            }
                            val bundle = Bundle()
                            bundle.putString("loadUrl", name)
                            var title = ""
                            val titleActivity = fragment.getActivity()
                            if (titleActivity != null) {
                                title = AsIntentDataHelper.resolveHost(titleActivity).asIntentData?.asData?.language("p_p", "") ?: ""
                            }
                            bundle.putString("pageTitle", title)
                            bundle.putBoolean("isCMSPageIntent", true)
                            appsheetMainFragment.handler?.post(CmsPageRunnable(appsheetMainFragment, bundle, 1))
                        }

                        "click_sheet" -> {
                            // A null tableInfo leaves an empty id, which takes the empty-state
                            // branch below.
                            appsheetMainFragment.selectedTableId = tableInfo?.tableId ?: ""
                            // The table is marked unloaded before handleTableInfo runs and before
                            // loadSheet is called.
                            appsheetMainFragment.isSheetLoaded = false
                            appsheetMainFragment.handleTableInfo(tableInfo)
                            // An empty id shows the empty state and hides the list instead of
                            // loading a sheet.
                            if (appsheetMainFragment.selectedTableId.isEmpty()) {
                                appsheetMainFragment.binding?.setIsEmpty(true)
                                appsheetMainFragment.binding?.recyclerView?.visibility = View.GONE
                            } else {
                                appsheetMainFragment.loadSheet(appsheetMainFragment.selectedTableId)
                            }
                        }

                        "login" -> if (fragment.getActivity() != null)
                            // Login starts only while the fragment has an activity. Otherwise this
                            // type does nothing.
                            NavigationHelper.startLoginForResult(4556, null, fragment)
                    }
                }

            }
            else -> {
                // Forwards the event to the bottom sheet's own actionListener, if one is set, and
                // dismisses the sheet either way. dismissAllowingStateLoss lets the dismiss go
                // through even after the fragment's state is saved.
                val actionSheet = fragment as ActionBottomSheet
                actionSheet.actionListener?.onSheetAction(tableInfo, clickBtnId, type)
                actionSheet.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Nothing happens unless provideCredentialInfo returns info whose isValidPaymentGateway is
     * true. Null info or a false answer skips the whole flow.
     */
    override fun onPaymentSelected(paymentModel: CorePaymentTypeItem, isPayViaWallet: Boolean) {
        when (kind) {
            0 -> {
                val credentialInfo = paymentModel.provideCredentialInfo()
                credentialInfo?.isValidPaymentGateway()?.let { isValidPaymentGateway ->
                    if (isValidPaymentGateway) {
                        // The cast comes after the validity check, so a fragment of the wrong type
                        // throws only when a valid gateway is selected.
                        val paymentGatewayListFragment = fragment as PaymentGatewayListFragment
                        val context = paymentGatewayListFragment.context
                        // With a null context the broadcast is skipped, but the payment below
                        // still runs.
                        if (context != null) {
                            val intent = Intent()
                            intent.action = "core_common_payment_selected"
                            // Here a missing context or package name returns from
                            // onPaymentSelected, so neither the broadcast nor the payment happens.
                            if (paymentGatewayListFragment.getContext() == null ||
                                paymentGatewayListFragment.getContext()!!.getPackageName() == null) {
                                return
                            }
                            // setPackage limits delivery of core_common_payment_selected to
                            // receivers in the app's own package. The broadcast goes out before
                            // the payment is processed.
                            intent.setPackage(paymentGatewayListFragment.getContext()!!.getPackageName())
                            context.sendBroadcast(intent)
                        }
                        if (isPayViaWallet) {
                            // Wallet-only payment: wallet use is true and the balance comes from
                            // the selected paymentModel. The whole amountTobePaid is the amount
                            // paid, and 0 stays pending.
                            val walletPaymentModel = CoreWalletPaymentModel(
                                paymentModel,
                                true,
                                JsonUtils.toFloatOrDefault(paymentModel.balanceAmount, 0f),
                                paymentGatewayListFragment.getPaymentParams().amountTobePaid,
                                0f
                            )
                            // The result goes to GatewayPaymentObserver with 1; the branch below
                            // passes 2.
                            paymentGatewayListFragment.gatewayListViewModel
                                .processWalletPayment(walletPaymentModel, paymentGatewayListFragment.getPaymentParams())
                                .observe(
                                    paymentGatewayListFragment.getViewLifecycleOwner(),
                                    GatewayPaymentObserver(paymentGatewayListFragment, walletPaymentModel, paymentModel, 1)
                                )
                        } else {
                            val binding = paymentGatewayListFragment.binding
                            // binding and walletItem may both be null, and either one being null
                            // makes userwallet false.
                            val coreUserWallet = binding?.walletItem
                            // The wallet is used only when it is offered, shown, checked and has a positive balance
                            val userwallet = binding != null && binding.walletEnabled == true && coreUserWallet != null &&
                                    paymentGatewayListFragment.binding?.walletSwitch?.visibility == View.VISIBLE &&
                                    paymentGatewayListFragment.binding?.walletSwitch?.isChecked == true &&
                                    JsonUtils.toFloatOrDefault(coreUserWallet.balanceAmount, 0f) > 0f
                            // Worked numbers: with amountTobePaid 100 and a wallet balance of 30,
                            // payby is 30 and paymentTobePending is 70. With the wallet off, payby
                            // is 0 and all 100 stays pending.
                            val payby = if (userwallet) JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f) else 0f
                            val amountTobePaid = paymentGatewayListFragment.getPaymentParams().amountTobePaid
                            val paymentTobePending = if (userwallet) amountTobePaid - JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f)
                            else amountTobePaid
                            // The balance argument is parsed from walletItem even when userwallet
                            // is false. payby and the pending amount follow the rules above.
                            val walletPaymentModel = CoreWalletPaymentModel(paymentModel, userwallet, JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f), payby, paymentTobePending)
                            paymentGatewayListFragment.gatewayListViewModel.processWalletPayment(walletPaymentModel, paymentGatewayListFragment.getPaymentParams()).observe(paymentGatewayListFragment.getViewLifecycleOwner(), GatewayPaymentObserver(paymentGatewayListFragment, walletPaymentModel, paymentModel, 2))
                        }
                    }
                }
            }
            else -> {
                // Mirrors kind 0 step for step, but reaches the view model through
                // getGatewayListViewModel().
                val credentialInfo = paymentModel.provideCredentialInfo()
                credentialInfo?.isValidPaymentGateway()?.let { isValidPaymentGateway ->
                    if (isValidPaymentGateway) {
                        // Same flow as kind 0 but for PaymentGatewayListPageFragment, with results
                        // going to ManualPaymentObserver.
                        val paymentGatewayListPageFragment = fragment as PaymentGatewayListPageFragment
                        val context = paymentGatewayListPageFragment.context
                        if (context != null) {
                            val intent = Intent()
                            intent.action = "core_common_payment_selected"
                            // As in kind 0, this return skips the payment too, while a null
                            // context at the check above skips only the broadcast.
                            if (paymentGatewayListPageFragment.getContext() == null || paymentGatewayListPageFragment.getContext()!!.getPackageName() == null) {
                                return
                            }
                            intent.setPackage(paymentGatewayListPageFragment.getContext()!!.getPackageName())
                            context.sendBroadcast(intent)
                        }
                        if (isPayViaWallet) {
                            val walletPaymentModel = CoreWalletPaymentModel(
                                paymentModel,
                                true,
                                JsonUtils.toFloatOrDefault(paymentModel.balanceAmount, 0f),
                                paymentGatewayListPageFragment.getPaymentParams().amountTobePaid,
                                0f
                            )
                            // The wallet-only result goes to ManualPaymentObserver with 1.
                            paymentGatewayListPageFragment.getGatewayListViewModel()
                                .processWalletPayment(walletPaymentModel, paymentGatewayListPageFragment.getPaymentParams())
                                .observe(
                                    paymentGatewayListPageFragment.getViewLifecycleOwner(),
                                    ManualPaymentObserver(paymentGatewayListPageFragment, walletPaymentModel, paymentModel, 1)
                                )
                        } else {
                            val binding = paymentGatewayListPageFragment.binding
                            val coreUserWallet = binding?.walletItem
                            // The wallet is used only when it is offered, shown, checked and has a positive balance
                            val userwallet = binding != null && binding.walletEnabled == true && coreUserWallet != null &&
                                    paymentGatewayListPageFragment.binding?.walletSwitch?.visibility == View.VISIBLE &&
                                    paymentGatewayListPageFragment.binding?.walletSwitch?.isChecked == true &&
                                    JsonUtils.toFloatOrDefault(coreUserWallet.balanceAmount, 0f) > 0f
                            // balance plays the part of payby in kind 0: the full wallet balance
                            // when userwallet holds, else 0.
                            val balance = if (userwallet) JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f) else 0f
                            val amountTobePaid = paymentGatewayListPageFragment.getPaymentParams().amountTobePaid
                            val paymentTobePending = if (userwallet) amountTobePaid - JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f)
                            else amountTobePaid
                            val walletPaymentModel = CoreWalletPaymentModel(paymentModel, userwallet, JsonUtils.toFloatOrDefault(coreUserWallet?.balanceAmount, 0f), balance, paymentTobePending)
                            // The gateway result goes to ManualPaymentObserver with 2.
                            paymentGatewayListPageFragment.getGatewayListViewModel().processWalletPayment(walletPaymentModel, paymentGatewayListPageFragment.getPaymentParams()).observe(paymentGatewayListPageFragment.getViewLifecycleOwner(), ManualPaymentObserver(paymentGatewayListPageFragment, walletPaymentModel, paymentModel, 2))
                        }
                    }
                }
            }
        }
    }
}
