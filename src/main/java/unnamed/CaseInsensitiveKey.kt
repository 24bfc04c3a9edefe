package unnamed

class CaseInsensitiveKey(val content: String) {

    /**
     * The hash comes from the lowercased text, so keys differing only in case hash alike.
     */
    private val hash = content.toLowerCase().hashCode()

    override fun equals(other: Any?) = (other as? CaseInsensitiveKey)?.content.equals(content, true)

    override fun hashCode() = hash

    override fun toString() = content
}
