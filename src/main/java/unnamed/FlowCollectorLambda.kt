/*
 * Wraps owner's payload and the scope's coroutine context in a ResultEvent, runs owner.block, then
 * onComplete.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectorLambda(
    val owner: ViewModelHolder
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        val event = ResultEvent(owner.payload, scope.coroutineContext)
        owner.block(event)
        owner.onComplete()
    }
}
