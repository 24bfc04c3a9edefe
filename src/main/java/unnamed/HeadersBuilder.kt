package unnamed

object HeadersBuilder {
    /** Request headers, to which more may be added. */
    @JvmStatic
    fun of(key1: String, value1: String, key2: String, value2: String) = hashMapOf(key1 to value1, key2 to value2)
}
