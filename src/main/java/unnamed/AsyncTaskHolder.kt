package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CompletableFuture

/**
 * A background task's outcome as a future ([future]'s delegate): set once with the task's result or
 * failure when the task completes, or cancelled with it.
 */
class AsyncTaskHolder(task: Deferred<Any?>) {
    var isCancelled = false
    var tag: Any? = task
    var future: TaskFuture? = TaskFuture(CompletableFuture())
    var cancellationFuture: Any? = null
    private val outcome = future!!.delegate

    init {
        task.invokeOnCompletion { ActionHandler(0, this, ResultHolder(task))(it) }
    }

    fun set(value: Any?) = outcome.complete(value)

    fun setException(error: Throwable) = outcome.completeExceptionally(error)
}

class TaskFuture(val delegate: CompletableFuture<Any?>)

/** The result of a completed task. */
class ResultHolder(private val task: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun result() = task.getCompleted()
}
