package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import java.io.IOException

/** The state every WooCommerce page's view model holds: its app, data, clients and loading flag. */
open class BaseCommerceViewModel(
    val application: Application?,
    val savedStateHandle: LiveData<*>?,
    val database: AppDatabase?,
    val client: AWSAppSyncClient?,
    val woocommerce: Woocommerce?
) : ViewModel() {
    val isLoading = MutableLiveData<Any?>()
}

/**
 * The shop's products that [filter] = [id] selects, a page of the requested size at a time, keyed by
 * offset; a short page ends the list. [isLoading] is true while the first page loads.
 */
abstract class WoocommerceSource(
    val filter: String,
    val id: String?,
    val woocommerce: Woocommerce,
    val isLoading: MutableLiveData<Any?>
) : PagedSource() {
    override fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit) {
        val offset = key as Int? ?: 0
        if (key == null) isLoading.postValue(true)
        val products = try {
            woocommerce.api.products(mapOf(filter to id.orEmpty(), "per_page" to "$size", "offset" to "$offset"))
                .execute().body()?.toList().orEmpty()
        } catch (e: IOException) {
            emptyList()
        }
        if (key == null) isLoading.postValue(false)
        onPage(products, if (products.size < size) null else offset + products.size)
    }
}

/** The products that match the search [query]. */
class ProductListSource(
    val context: Context,
    query: String?,
    woocommerce: Woocommerce,
    val viewModel: CommerceListViewModel,
    isLoading: MutableLiveData<Any?>
) : WoocommerceSource("search", query, woocommerce, isLoading)

/** The products of a category, or of a tag when [filter] is "tag". */
class CategoryListSource(
    val context: Context,
    categoryId: String?,
    woocommerce: Woocommerce,
    val viewModel: CommerceListViewModel,
    isLoading: MutableLiveData<Any?>,
    filter: String
) : WoocommerceSource(filter, categoryId, woocommerce, isLoading)
