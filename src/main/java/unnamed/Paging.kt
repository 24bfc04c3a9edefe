package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PagedList
import java.util.EnumMap

/** The paged list that this factory's sources load, ten items a page, each item made by [item]. */
fun <K, V, T> DataSource.Factory<K, V>.pagedList(item: (V) -> T): LiveData<PagedList<T>> =
    LivePagedListBuilder(map { item(it) }, 10).build()

/**
 * The app's source factories: a subclass builds its source in [create], or in [createSource], which
 * [create] then hands the paging library.
 */
abstract class DataSourceFactory<K, V> : DataSource.Factory<K, V>() {
    open fun createSource(): DataSource<K, V> = create()
    override fun create(): DataSource<K, V> = createSource()

    companion object {
        /** The signed-in user's Google access token, which the app's Google API calls send. */
        @JvmStatic
        var accessToken: String? = null
    }
}

/** The load state of a paged list for each load type. */
class PagingStateHolder {
    val states = EnumMap<LoadType, LoadState>(LoadType::class.java)

    fun setState(type: LoadType, state: LoadState) {
        states[type] = state
    }
}
