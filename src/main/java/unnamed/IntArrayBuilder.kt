package unnamed

class IntArrayBuilder : PrimitiveArrayBuilder() {
    lateinit var buffer: IntArray
    @JvmField
    var size: Int = 0

    override fun build() = buffer.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        // Grows to the requested size or double the current one, whichever is larger
        if (buffer.size < requiredCapacity) {
            // Example: with a capacity of 4, asking for 5 grows it to 8, and asking for 20 grows
            // it to 20.
            val newSize = maxOf(requiredCapacity, buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun filledSize() = size
}
