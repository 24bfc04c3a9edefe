package unnamed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.kotlin.mNative.activity.home.fragments.pages.woocommerce.woodroid.Woocommerce
import com.brivenia.core.database.roomdatabase.AppDatabase

class CommerceListViewModel(application: Application?,
                            savedStateHandle: LiveData<*>?,
                            database: AppDatabase?,
                            client: AWSAppSyncClient?,
                            woocommerce: Woocommerce?) : BaseCommerceViewModel(application, savedStateHandle, database, client, woocommerce) {

    /**
     * Reading this before initPagedList throws UninitializedPropertyAccessException.
     */
    lateinit var pagedList: LiveData<*>
    var dataSourceFactory : SourceFactory? = null
    var secondaryFactory : SourceFactory? = null
    var query: String? = null

    /** The tag whose products are listed (type 7) in place of the query's (type 6). */
    var tag: String? = null

    /**
     * query and tag are read only here, so a new one takes effect only after calling this again, which
     * replaces both the factory and pagedList.
     */
    fun initPagedList() {
        dataSourceFactory = SourceFactory(context = application!!, id = tag ?: query.orEmpty(), woocommerce = woocommerce!!,
            wcProductListFragmentViewModel = this, isLoading = isLoading, type = if (tag == null) 6 else 7)
        val builder = PagedList.Config.Builder()
        // Ten items per page; with placeholders off the list holds only loaded items.
        builder.setPageSize(10)
        builder.setEnablePlaceholders(false)
        val config = builder.build()
        dataSourceFactory?.let {
            pagedList = LivePagedListBuilder(it, config).build()
        }
    }
}
