/*
 * Lists a shop's products under a search field. The entry's site address, key and secret go into
 * WoocommerceClientFactory's shared fields, along with its HTTP client, before the factory is
 * asked for a client. The client's retrofit, the core database and the AppSync client then back
 * the list repository and the view model, whose paged list feeds ProductListAdapter. Each search
 * runs the same list step again with a new query.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.app.heartsandhands.R
import com.google.gson.JsonObject
import com.kotlin.AppyApplication

/**
 * The WooCommerce shop page: a search field over the products of its `tag` (else all) or of the search, ten at a
 * time, from the shop that its page entry names (`siteUrl`, `consumerKey`, `consumerSecret`), reached at the
 * `woocommerce_url` setting.
 */
class CommerceListFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // A missing siteUrl keeps whatever the factory already held, while a missing key or secret
        // becomes empty rather than keeping an earlier page's value.
        WoocommerceClientFactory.siteUrl = arguments.getString("siteUrl") ?: WoocommerceClientFactory.siteUrl
        WoocommerceClientFactory.consumerKey = arguments.getString("consumerKey").orEmpty()
        WoocommerceClientFactory.consumerSecret = arguments.getString("consumerSecret").orEmpty()
        // Set after siteUrl is settled, so it gets the fallback address when the entry names none.
        WoocommerceClientFactory.httpClient =
            outsideApiClient(inflater.context, WoocommerceClientFactory.siteUrl, "woocommerce_url", R.string.woocommerce_url)
        val woocommerce = WoocommerceClientFactory.createClient()
        val core = (requireActivity().application as AppyApplication).provideCoreComponent()
        // The providers hold back the database and AppSync client until the repository asks for
        // them; the cast throws if get returns another repository type.
        val repository = RepositoryProvider(ListModule(this), javax.inject.Provider { core.provideAppDatabase() },
            javax.inject.Provider { core.provideAWSAppSyncClient() }, javax.inject.Provider { woocommerce.retrofit }, 1).get() as ListRepository
        val viewModel = CommerceListViewModel(requireActivity().application, null, repository.database, repository.client, woocommerce)
        val products = ProductListAdapter()
        // A search lists the products that match it; an empty one lists the tag's again.
        fun list(query: String) {
            viewModel.query = query
            // takeIf keeps the tag only for an empty query: with tag "sale", the query "mug"
            // searches all products for "mug", and "" lists "sale" again.
            viewModel.tag = arguments.getString("tag").takeIf { query.isEmpty() }
            viewModel.initPagedList()
            @Suppress("UNCHECKED_CAST")
            (viewModel.pagedList as LiveData<PagedList<Any?>>).observe(viewLifecycleOwner) { products.submitList(it) }
        }
        list("")
        val search = EditText(inflater.context).apply {
            hint = manifestData.getStringOrDefault("search", "Search")
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { field, _, _ ->
                viewModel.pagedList.removeObservers(viewLifecycleOwner)
                list(field.text.toString().trim())
                true
            }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(recyclerOf(this@CommerceListFragment, products))
        }
    }
}

/** The shop's products, a row each with its name. */
class ProductListAdapter : BaseListAdapter<Any?, PageRowHolder>(ItemDiffCallback(6), 6) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageRowHolder(parent)

    override fun onBindViewHolder(holder: PageRowHolder, position: Int) {
        (holder.itemView as TextView).text = (getItem(position) as JsonObject?)?.get("name")?.asString
    }
}
