package unnamed

import androidx.lifecycle.LiveData
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.LoadType
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import java.util.EnumMap

// The app's names for the paging library's classes (androidx.paging 2).
typealias PagingDataSource<K, V> = DataSource<K, V>
typealias PagedLiveDataBuilder<K, V> = LivePagedListBuilder<K, V>
typealias er6<K> = PageKeyedDataSource.LoadInitialParams<K>
typealias g2i<K> = PageKeyedDataSource.LoadParams<K>
typealias mag<K, V> = PageKeyedDataSource.LoadInitialCallback<K, V>
typealias pl3<K, V> = PageKeyedDataSource.LoadCallback<K, V>
typealias PagingLoadState = androidx.paging.LoadState
typealias PagingStateOwner = PagingStateHolder
typealias FlashCardInputDataSource = FlashCardDataSource

/** The key of the page to load. */
val <K> g2i<K>.a: K get() = key

/** The paged list that this factory's sources load, ten items a page, each item made by [item]. */
fun <K, V, T> DataSource.Factory<K, V>.pagedList(item: (V) -> T): LiveData<PagedList<T>> =
    PagedLiveDataBuilder(map { item(it) }, 10).build()

/** A page-keyed source whose initial, after and before loads are [d], [b] and [c]. */
abstract class qg3<K, V> : PageKeyedDataSource<K, V>() {
    abstract fun d(params: er6<K>, callback: mag<K, V>)
    abstract fun b(params: g2i<K>, callback: pl3<K, V>)
    abstract fun c(params: g2i<K>, callback: pl3<K, V>)
    override fun loadInitial(params: er6<K>, callback: mag<K, V>) = d(params, callback)
    override fun loadAfter(params: g2i<K>, callback: pl3<K, V>) = b(params, callback)
    override fun loadBefore(params: g2i<K>, callback: pl3<K, V>) = c(params, callback)
}

/**
 * The app's source factories: a subclass builds its source in [create], or in [createSource], which
 * [create] then hands the paging library.
 */
abstract class DataSourceFactory<K, V> : DataSource.Factory<K, V>() {
    open fun createSource(): PagingDataSource<K, V> = create()
    override fun create(): PagingDataSource<K, V> = createSource()

    companion object {
        /** The signed-in user's Google access token, which the app's Google API calls send. */
        @JvmStatic
        var accessToken: String? = null

        /** The wallet repository's factory, as the payment and review providers build it; [kind] picks nothing here. */
        operator fun invoke(appDatabase: AppDatabase, connectionData: ConnectionData, awsClient: AWSAppSyncClient, kind: Int) =
            DependencyFactory { WalletPaymentRepository(appDatabase, connectionData, awsClient) }
    }
}

/** The load state of a paged list for each load type. */
class PagingStateHolder {
    val states = EnumMap<LoadType, PagingLoadState>(LoadType::class.java)

    fun setState(type: LoadType, state: PagingLoadState) {
        states[type] = state
    }
}
