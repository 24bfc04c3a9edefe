package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivenia.core.commonpayments.fragment.paypal.CorePayPalGatewayActivity
import com.brivenia.core.commonpayments.model.CoreGatewayResponse
import com.brivenia.core.commonpayments.model.CorePaymentCredentialModel
import com.brivenia.core.commonpayments.model.CorePaymentRequestData
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kotlin.AppyApplication
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.TableInfo
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.detailfragment.view.ASDetailedFragment
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.view.fragments.mainfragment.view.AppsheetMainFragment

interface ActionListener {
    fun onSheetAction(tableInfo: TableInfo?, clickBtnId: Int, type: String)
}

interface PaymentSelectionListener {
    fun onPaymentSelected(paymentModel: CorePaymentTypeItem, isPayViaWallet: Boolean)
}

/** A sheet of actions that hands the chosen one to its listener: the Appsheet page's tables, a tap choosing one. */
class ActionBottomSheet : BottomSheetDialogFragment() {
    var actionListener: ActionListener? = null
    var tables: List<TableInfo> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            tables.forEachIndexed { index, table ->
                addView(TextView(context).apply {
                    text = table.sheetTitle
                    setOnClickListener { FragmentActionHandler(this@ActionBottomSheet, 2).onSheetAction(table, index, "click_sheet") }
                })
            }
        }
}

/** Hands the loaded details to the detail page (kind 4: the row stepped to). */
class DetailResultObserver(private val fragment: ASDetailedFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.arguments = (fragment.arguments ?: Bundle()).apply { putString("row_details", value?.toString()) }
    }
}

/** Opens a CMS page (0 terms, 1 privacy) of the Appsheet page with its bundle. */
class CmsPageRunnable(private val fragment: AppsheetMainFragment, private val bundle: Bundle, private val kind: Int) : Runnable {
    override fun run() {
        val url = bundle.getString("loadUrl") ?: return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).putExtras(bundle))
    }
}

/** The Appsheet data the app was opened with (the class itself holds a parsed Tink key: TinkKeyParts.kt). */
class AppsheetHost(val asIntentData: com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AppsheetIntentData?)

fun resolveAppsheetHost(activity: Activity) = AppsheetHost((activity.application as AppyApplication).provideAppsheetIntentData())

object NavigationHelper {
    /** Opens the app's login for a result; the app's start page hosts it. */
    @JvmStatic
    fun startLoginForResult(requestCode: Int, extras: Bundle?, fragment: Fragment) {
        val intent = fragment.requireContext().packageManager.getLaunchIntentForPackage(fragment.requireContext().packageName) ?: return
        fragment.startActivityForResult(intent.putExtras(extras ?: Bundle()).putExtra("open_login", true), requestCode)
    }

    @JvmStatic
    fun startPayPalGateway(request: CorePaymentRequestData, language: PaymentLanguage, response: CoreGatewayResponse,
                           credential: CorePaymentCredentialModel, item: CorePaymentTypeItem, fragment: Fragment) =
        CorePayPalGatewayActivity.newIntent(request, language, response, credential, item, fragment)
}
