package unnamed

import androidx.paging.LoadType
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to PagingStateHolder.setState. The receiver must be a PagingStateHolder or
 * invoke throws. The name and signature describe that target.
 */
class PagingStateFunction(receiver: PagingStateOwner) :
    Function2<LoadType, PagingLoadState, Any?>,
    FunctionReferenceImpl(
        2,
        receiver,
        PagingStateHolder::class.java,
        "setState",
        "setState(Landroidx/paging/LoadType;Landroidx/paging/LoadState;)V",
        0
    ) {
    override fun invoke(p0: LoadType, p1: PagingLoadState) {
        (receiver as PagingStateHolder).setState(p0, p1)
    }
}
