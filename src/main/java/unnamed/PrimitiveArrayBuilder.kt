package unnamed

/** A growable primitive array: [build] copies out its filled part, [ensureCapacity] grows it, [filledSize] counts the filled elements. */
abstract class PrimitiveArrayBuilder {
    abstract fun build(): Any

    abstract fun ensureCapacity(requiredCapacity: Int)

    abstract fun filledSize(): Int
}
