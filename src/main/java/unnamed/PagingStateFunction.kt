/*
 * Bound function reference to PagingStateHolder.setState. Invoking it forwards a LoadType and
 * LoadState to the holder given at construction, and the arity and JVM signature passed to
 * FunctionReferenceImpl describe that target.
 */
package unnamed

import androidx.paging.LoadState
import androidx.paging.LoadType
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class PagingStateFunction(receiver: PagingStateHolder) :
    Function2<LoadType, LoadState, Any?>,
    FunctionReferenceImpl(
        2,
        receiver,
        PagingStateHolder::class.java,
        "setState",
        "setState(Landroidx/paging/LoadType;Landroidx/paging/LoadState;)V",
        0
    ) {
    override fun invoke(type: LoadType, state: LoadState) {
        (receiver as PagingStateHolder).setState(type, state)
    }
}
