/*
 * Function object mapping a regex MatchResult to its whole matched text.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.text.MatchResult

object MatchValueExtractor : Function1<MatchResult, String> {
    override fun invoke(it: MatchResult): String {
        return it.value
    }
}
