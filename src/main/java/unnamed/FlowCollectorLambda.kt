package unnamed

class FlowCollectorLambda(
    val owner: ViewModelHolder
) : suspend (CoroutineScopeHolder) -> Unit {


    /**
     * block runs before onComplete; if block throws, onComplete is skipped.
     */
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        val event = ResultEvent(owner.payload, scope.coroutineContext)
        owner.block(event)
        owner.onComplete()
    }
}
