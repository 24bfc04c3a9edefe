package unnamed

import java.util.Locale

class CaseInsensitiveKey(val content: String) {

    /**
     * The hash comes from the text lowercased in a fixed locale, so keys differing only in case hash alike
     * whatever the phone's language.
     */
    private val hash = content.toLowerCase(Locale.ROOT).hashCode()

    override fun equals(other: Any?) = (other as? CaseInsensitiveKey)?.content.equals(content, true)

    override fun hashCode() = hash

    override fun toString() = content
}
