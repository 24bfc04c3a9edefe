/*
 * Mutable ExtrasContainer that starts with initialExtras' entries in extrasMap. set writes into
 * the same map that get reads.
 */
package unnamed

class ExtrasStore(initialExtras: ExtrasContainer = EmptyExtras) : ExtrasContainer() {

    init {
        extrasMap.putAll(initialExtras.extrasMap)
    }

    override operator fun get(key: ExtrasKey<Any?>) = extrasMap[key]

    operator fun set(key: ExtrasKey<Any?>, value: Any?) {
        extrasMap[key] = value
    }
}
