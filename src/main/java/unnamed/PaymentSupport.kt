package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.brivenia.core.commonpayments.model.CorePaymentTypeItem
import com.brivenia.core.commonpayments.view.CorePaymentBottomSheetActivity
import com.brivenia.core.commonpayments.view.CorePaymentHomeActivity
import com.brivenia.core.di.CoreComponent
import com.brivenia.core.globalmodel.BaseData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import com.kotlin.AppyApplication
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** A page of the payment sheet ([CorePaymentBottomSheetActivity]). */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /** The root sheet fills the height and answers back; a sheet opened over it does not. */
    open fun isRootSheet() = false

    open fun isFullHeight() = isRootSheet()

    fun paymentActivity() = activity as? CorePaymentBottomSheetActivity

    fun getSheetActivity() = paymentActivity()

    fun paymentInput() = (requireActivity() as CorePaymentBottomSheetActivity).corePaymentRequest

    fun getPaymentConfig() = paymentInput()

    fun getPaymentParams() = paymentInput()

    fun paymentLanguage() = PaymentLanguage(requireActivity())

    fun getPageLanguage() = paymentLanguage()

    fun viewModelFactory() = defaultViewModelProviderFactory
}

/** A page of the full-screen payment ([CorePaymentHomeActivity]). */
abstract class BasePaymentFragment : Fragment() {
    open fun isRootFragment() = false

    fun getHomeActivity() = activity as? CorePaymentHomeActivity

    fun getPaymentData() = (requireActivity() as CorePaymentHomeActivity).corePaymentRequest

    fun getPaymentParams() = getPaymentData()

    fun getLanguageSetting() = PaymentLanguage(requireActivity())
}

/** The payment screens' texts, and the way out of the payment. */
class PaymentLanguage(private val activity: Activity) {
    fun provideCommonError() = getBaseData(activity).getLanguageText("common_error", "Something went wrong, please try again.")

    /** Leaves the payment as the back key does. */
    fun cancelPaymentFlow() = activity.onBackPressed()
}

/** The payment sheet's status while it is open: pending until it gives its result. */
fun CorePaymentBottomSheetActivity.status() = "pending"

fun CorePaymentBottomSheetActivity.resultIntent() = buildResultIntent()

fun CorePaymentBottomSheetActivity.onGatewayError(item: CorePaymentTypeItem) = onPaymentFailed(item)

/** A server result, with the gateway item it answers. */
class SuccessResult<T>(val data: T, val inputs: CorePaymentTypeItem = CorePaymentTypeItem())

/** The gateway settings: the gateways on offer. */
class CorePaymentResponse(
    @SerializedName("data") val data: List<CorePaymentTypeItem>?,
    @SerializedName("extraData") val extraData: CorePaymentExtraInfo?
)

/** What the gateway settings say besides the gateways (nothing that the screens read). */
class CorePaymentExtraInfo

object FragmentUtils {
    @JvmStatic
    fun coreComponent(fragment: Fragment): CoreComponent =
        (fragment.requireContext().applicationContext as AppyApplication).provideCoreComponent()

    @JvmStatic
    fun getCoreComponent(fragment: Fragment) = coreComponent(fragment)

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) =
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun loggedInUser(fragment: Fragment) = (fragment.requireActivity().application as AppCallbacks).provideLoggedUserData()

    @JvmStatic
    fun clearLoggedInUser(fragment: Fragment) = (fragment.requireActivity().application as AppCallbacks).forceLoggedOut()
}

object CurrencyFormatter {
    @JvmStatic
    fun parseColor(color: String) = ColorHelper.parser.parse(color)

    /** The amount with its currency symbol (or code) and the given fraction digits, such as "$10.50". */
    @JvmStatic
    fun formatPrice(amount: Float, code: String?, symbol: String?, minFraction: Int, maxFraction: Int): String? {
        val format = NumberFormat.getNumberInstance(Locale.US)
        format.minimumFractionDigits = minFraction
        format.maximumFractionDigits = maxFraction
        val prefix = symbol ?: code?.let { runCatching { Currency.getInstance(it).symbol }.getOrDefault(it) } ?: ""
        return prefix + format.format(amount)
    }
}

fun currencyFormatter(amount: Float, code: String?, symbol: String?, minFraction: Int, maxFraction: Int) =
    CurrencyFormatter.formatPrice(amount, code, symbol, minFraction, maxFraction)

fun JsonUtils.toFloatOrDefault(value: String?, default: Float) = value?.trim()?.toFloatOrNull() ?: default

/** The sheet's gateway list's callback (kind 0), which it keeps for its pages. */
class FragmentCallback(val fragment: PaymentGatewayListFragment, val kind: Int)

fun Float.toAmountString() = String.format(Locale.US, "%.2f", this)

fun <T : ViewDataBinding> Activity.dataBind(layout: Int): T =
    DataBindingUtil.inflate<T>(layoutInflater, layout, null, false).also { setContentView(it.root) }

fun getBaseData(context: Context): BaseData = (context.applicationContext as AppyApplication).provideManifestData()

fun String?.isnull() = this == null

/** The colour the text names; grey for none or a bad one. */
fun parseColor(color: String?) = runCatching { Color.parseColor(color) }.getOrDefault(Color.GRAY)

fun View.debounceClick(intervalMillis: Long, action: (View) -> Unit) = onClick(intervalMillis, action)

fun storeValue(context: Context, key: String, value: String) = ClientConfig(context).saveValue(key, value)

fun ViewUtils.postDelayed(activity: Activity, action: Runnable, delayMillis: Long) =
    Handler(activity.mainLooper).postDelayed(action, delayMillis)
