/*
 * Creates a fresh FlashCardDataSource for each paging request, built from the same view model,
 * ids, AppSync client and query builder, and publishes the newest source through sourceLiveData.
 */
package unnamed

import androidx.paging.DataSource
import com.amazonaws.amplify.generated.graphql.FlashCardInputApiQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient

/**
 * This is definition of data source factory which is used to create sources.
 */
class FlashCardInputDataSourceFactory(val viewModel: FlashCardInputViewModel, val appId: String, val pageId:String, val awsClient:AWSAppSyncClient,
                                   val query: FlashCardInputApiQuery.Builder) : DataSourceFactory<Int, Any>() {

    val sourceLiveData = androidx.lifecycle.MutableLiveData<FlashCardDataSource>()

    override fun create(): DataSource<Int, Any> {
        val flashCardInputDataSource = FlashCardDataSource(viewModel, appId, pageId, awsClient, query)
        // postValue lets create run off the main thread; observers get the source later, on the
        // main thread.
        sourceLiveData.postValue(flashCardInputDataSource)
        return flashCardInputDataSource
    }
}
