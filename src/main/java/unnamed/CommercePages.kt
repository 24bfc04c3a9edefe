package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.app.heartsandhands.R
import com.google.gson.JsonObject
import com.kotlin.AppyApplication

/**
 * The WooCommerce shop page: the products of its `tag` (else all), ten at a time, from the shop that its page
 * entry names (`siteUrl`, `consumerKey`, `consumerSecret`), reached at the `woocommerce_url` setting.
 */
class CommerceListFragment : PageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        WoocommerceClientFactory.siteUrl = arguments.getString("siteUrl") ?: WoocommerceClientFactory.siteUrl
        WoocommerceClientFactory.consumerKey = arguments.getString("consumerKey").orEmpty()
        WoocommerceClientFactory.consumerSecret = arguments.getString("consumerSecret").orEmpty()
        WoocommerceClientFactory.httpClient =
            outsideApiClient(inflater.context, WoocommerceClientFactory.siteUrl, "woocommerce_url", R.string.woocommerce_url)
        val woocommerce = WoocommerceClientFactory.createClient()
        val core = (requireActivity().application as AppyApplication).provideCoreComponent()
        val repository = RepositoryProvider(ListModule(this), ObjectProvider { core.provideAppDatabase() },
            ObjectProvider { core.provideAWSAppSyncClient() }, ObjectProvider { woocommerce.retrofit }, 1).get() as ListRepository
        val viewModel = CommerceListViewModel(requireActivity().application, null, repository.database, repository.client, woocommerce)
        viewModel.tag = arguments.getString("tag")
        viewModel.initPagedList()
        val products = ProductListAdapter()
        @Suppress("UNCHECKED_CAST")
        (viewModel.pagedList as LiveData<PagedList<Any?>>).observe(viewLifecycleOwner) { products.submitList(it) }
        return recyclerOf(this, products)
    }
}

/** The shop's products, a row each with its name. */
class ProductListAdapter : BaseListAdapter<Any?, PageRowHolder>(ItemDiffCallback(6), 6) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageRowHolder(parent)

    override fun onBindViewHolder(holder: PageRowHolder, position: Int) {
        (holder.itemView as TextView).text = (getItem(position) as JsonObject?)?.get("name")?.asString
    }
}
