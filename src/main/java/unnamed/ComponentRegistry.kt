package unnamed

/** Checks what the app's components provide and require. */
object ComponentRegistry {
    /** The provided value; a null one is an error. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /** A component's required part; a missing one is an error. */
    @JvmStatic
    fun <T> checkRequirement(type: Class<T>, value: T?): T =
        value ?: throw IllegalStateException(type.canonicalName + " must be set")
}
