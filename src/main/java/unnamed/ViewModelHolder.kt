package unnamed

import kotlin.coroutines.CoroutineContext

/** A payload with the block that consumes it and what runs once the block is done. */
class ViewModelHolder(
    val payload: Any?,
    val block: suspend (ResultEvent) -> Unit,
    val onComplete: () -> Unit
)

/** The payload handed to a [ViewModelHolder]'s block, with the context it runs in. */
class ResultEvent(val payload: Any?, val context: CoroutineContext)

/** The receiver of [invokeSafely]. */
interface ActionScope
