package unnamed

import androidx.paging.PageKeyedDataSource

/**
 * A source that loads its pages forward with [loadPage], which runs on the paging library's background
 * thread: key null asks the first page, and a null next key ends the list.
 */
abstract class PagedSource : PageKeyedDataSource<Any?, Any?>() {
    abstract fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit)

    /** Drops the loaded pages, so the paged list loads anew from the first. */
    fun reload() = invalidate()

    override fun loadInitial(params: LoadInitialParams<Any?>, callback: LoadInitialCallback<Any?, Any?>) =
        loadPage(null, params.requestedLoadSize) { items, next -> callback.onResult(items, null, next) }

    override fun loadAfter(params: LoadParams<Any?>, callback: LoadCallback<Any?, Any?>) =
        loadPage(params.key, params.requestedLoadSize) { items, next -> callback.onResult(items, next) }

    override fun loadBefore(params: LoadParams<Any?>, callback: LoadCallback<Any?, Any?>) {}
}
