/*
 * Passes each header to onHeader with its values joined by commas, except Content-Length and
 * Content-Type, which are dropped.
 */
package unnamed

internal class HeaderJoiningFunction(private val onHeader: (String, String) -> Unit) :
    (String, List<String>) -> Unit {
    /**
     * Keys match case-sensitively; values ["a", "b"] arrive as "a,b".
     */
    override fun invoke(key: String, values: List<String>) =
        when (key) {
            "Content-Length" -> {
            }
            "Content-Type" -> {
            }
            else -> onHeader(key, values.joinToString(","))
        }
}
