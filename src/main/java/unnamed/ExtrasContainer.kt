package unnamed

/** Values keyed by [ExtrasKey], read with [get]. */
abstract class ExtrasContainer {
    val extrasMap: MutableMap<ExtrasKey<Any?>, Any?> = mutableMapOf()

    abstract operator fun get(key: ExtrasKey<Any?>): Any?
}

interface ExtrasKey<T>

object EmptyExtras : ExtrasContainer() {
    override fun get(key: ExtrasKey<Any?>): Any? = null
}
