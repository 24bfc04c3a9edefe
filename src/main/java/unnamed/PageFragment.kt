package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivenia.core.globalmodel.BaseData
import com.google.gson.JsonParser
import com.kotlin.AppyApplication

/** A page of the app: its identifier and style from its arguments, the app's texts, and the pages it opens. */
open class PageFragment : Fragment() {
    val pageIdentifier: String? get() = arguments?.getString("pageIdentifier")

    open val styleAndNavigation: Parcelable? get() = arguments?.getParcelable("styleAndNavigation")

    val manifestData: BaseData get() = (requireContext().applicationContext as AppyApplication).provideManifestData()

    fun fragmentManifest(): BaseData = manifestData

    /** Shows [fragment] in this page's place, which it hides; back returns here. */
    fun addFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().hide(this).add(id, fragment).addToBackStack(null).commit()
    }

    /** Shows the page's title (its pageTitle argument) in the bar. */
    fun applyCollapsingBarSettings() {
        arguments?.getString("pageTitle")?.let { activity?.title = it }
    }

    fun showMessage(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/** A page that shows what its arguments carry: their texts, one a line. */
open class ArgumentsPage : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            text = arguments?.let { args -> args.keySet().mapNotNull { args.get(it) as? String }.joinToString("\n") }
        }
}

/** The page's data field [name], from the page's own JSON in the manifest (its pageJson argument). */
inline fun <reified T> Fragment.pageField(name: String): T? =
    arguments?.getString(FormBuilderFragment.PAGE_JSON)?.let { JsonParser.parseString(it).asJsonObject[name] }?.toString().fromJson<T>()

/** The app manifest, as an activity reads it. */
fun Activity.activityManifest(): BaseData = (application as AppyApplication).provideManifestData()

fun Context.isNetworkConnected(): Boolean = !ViewUtils.isOffline(this)

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

object BundleUtils {
    @JvmStatic
    fun of(key: String, value: String) = Bundle().apply { putString(key, value) }
}

object QueryFetchers {
    @JvmField
    val defaultFetcher: com.apollographql.apollo.fetcher.ResponseFetcher = com.apollographql.apollo.fetcher.ApolloResponseFetchers.NETWORK_ONLY
}
