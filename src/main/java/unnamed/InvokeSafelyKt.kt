package unnamed

/**
 * Runs [block] with [cause]; if it throws, [cause] is attached to the thrown exception as suppressed.
 */
suspend fun ActionScope.invokeSafely(
    block: suspend ActionScope.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        block(cause)
    } catch (e: Throwable) {
        // An exception cannot suppress itself; addSuppressed would throw IllegalArgumentException.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}
