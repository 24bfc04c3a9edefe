package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PageKeyedDataSource
import com.amazonaws.amplify.generated.graphql.FlashCardInputApiQuery
import com.amazonaws.mobileconnectors.appsync.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

/** The flash-card page's state: whether its first page is loading. */
class FlashCardInputViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
}

private fun Response<FlashCardInputApiQuery.Data>.cards(): List<Any> =
    data()?.flashCardInputApi()?.data().orEmpty()

/**
 * Hands page 1 to the paged list; page 2 follows unless page 1 is empty. A failed load ends the list. Either
 * way the source's loading flag goes back to false.
 */
class InitialCallback(
    val query: FlashCardInputApiQuery,
    val source: FlashCardDataSource,
    val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>
) : GraphQLCall.Callback<FlashCardInputApiQuery.Data>() {
    override fun onResponse(response: Response<FlashCardInputApiQuery.Data>) {
        val cards = response.cards()
        source.viewModel.isLoading.postValue(false)
        callback.onResult(cards, null, if (cards.isEmpty()) null else 2)
    }

    override fun onFailure(e: ApolloException) {
        source.viewModel.isLoading.postValue(false)
        callback.onResult(emptyList(), null, null)
    }
}

/** Hands the page after [params]' key to the paged list; an empty page ends it. */
class AfterCallback(
    val query: FlashCardInputApiQuery,
    val params: PageKeyedDataSource.LoadParams<Int>,
    val callback: PageKeyedDataSource.LoadCallback<Int, Any>
) : GraphQLCall.Callback<FlashCardInputApiQuery.Data>() {
    override fun onResponse(response: Response<FlashCardInputApiQuery.Data>) {
        val cards = response.cards()
        callback.onResult(cards, if (cards.isEmpty()) null else params.key + 1)
    }

    override fun onFailure(e: ApolloException) = callback.onResult(emptyList(), null)
}

/** Hands the page before [params]' key to the paged list; page 1 has none before it. */
class BeforeCallback(
    val query: FlashCardInputApiQuery,
    val params: PageKeyedDataSource.LoadParams<Int>,
    val callback: PageKeyedDataSource.LoadCallback<Int, Any>
) : GraphQLCall.Callback<FlashCardInputApiQuery.Data>() {
    override fun onResponse(response: Response<FlashCardInputApiQuery.Data>) =
        callback.onResult(response.cards(), if (params.key > 1) params.key - 1 else null)

    override fun onFailure(e: ApolloException) = callback.onResult(emptyList(), null)
}
