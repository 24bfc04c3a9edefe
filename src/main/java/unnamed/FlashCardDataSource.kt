/*
 * Feeds a paging list with pages of flash card input fetched from AppSync, always over the network
 * because each request uses a network-only fetcher. All three loads share the one query builder
 * passed in: the init block fixes its app and page ids once, and each load then sets only the page
 * number before building. Each result goes to a callback object that receives the built query and
 * the paging callback, and the initial load's callback also receives this data source.
 */
package unnamed

import androidx.paging.PageKeyedDataSource
import com.amazonaws.amplify.generated.graphql.FlashCardInputApiQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers

class FlashCardDataSource(
    val viewModel: FlashCardInputViewModel,
    appId: String,
    pageId: String,
    private val awsClient: AWSAppSyncClient,
    private val query: FlashCardInputApiQuery.Builder,
    private val singleCategoryData: androidx.lifecycle.MutableLiveData<Any?> = androidx.lifecycle.MutableLiveData()
) : PageKeyedDataSource<Int, Any>() {
    init {
        // This must happen before any load, because the loads only set the page on this same
        // builder and rely on the ids already being there.
        query.appId(appId).pageId(pageId)
    }

    // Loads the page whose number is the params key
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        // The Int key becomes the query's string page field, so key 3 is sent as "3".
        val nextKey = params.key.toString()
        val inputQuery = query.page(nextKey).build()

        awsClient.query(inputQuery)
                .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .enqueue(AfterCallback(inputQuery, params, callback))
    }

    // Always starts at page 1 and flags loading on the view model
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        viewModel.isLoading.postValue(true)
        val nextKey = "1"
        val inputQuery = query.page(nextKey).build()

        awsClient.query(inputQuery)
                .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .enqueue(InitialCallback(inputQuery, this, callback))
    }

    // Loads the page whose number is the params key
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        val lastKey = params.key.toString()
        val inputQuery = query.page(lastKey).build()

        awsClient.query(inputQuery)
                .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
                .enqueue(BeforeCallback(inputQuery, params, callback))
    }

}
