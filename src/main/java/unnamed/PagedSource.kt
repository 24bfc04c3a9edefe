package unnamed

/** What the source factory builds: a paged list's source. */
typealias Source = PagingDataSource<Any?, Any?>

/**
 * A source that loads its pages forward with [loadPage], which runs on the paging library's background
 * thread: key null asks the first page, and a null next key ends the list.
 */
abstract class PagedSource : qg3<Any?, Any?>() {
    abstract fun loadPage(key: Any?, size: Int, onPage: (items: List<Any?>, next: Any?) -> Unit)

    /** Drops the loaded pages, so the paged list loads anew from the first. */
    fun reload() = invalidate()

    override fun d(params: er6<Any?>, callback: mag<Any?, Any?>) =
        loadPage(null, params.requestedLoadSize) { items, next -> callback.onResult(items, null, next) }

    override fun b(params: g2i<Any?>, callback: pl3<Any?, Any?>) =
        loadPage(params.a, params.requestedLoadSize) { items, next -> callback.onResult(items, next) }

    override fun c(params: g2i<Any?>, callback: pl3<Any?, Any?>) {}
}
