/*
 * Callback that ignores its Void? result and resumes navigation through
 * CoreActivityWrapper.continueNavigation with the stored wrapper, value and name. Both kind
 * branches make that same call.
 */
package unnamed

import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper

import kotlin.Unit
import kotlin.jvm.functions.Function1

class WrapperCallback(
    private val wrapper: CoreActivityWrapper,
    private val value: String,
    private val name: String,
    private val kind: Int
) : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        when (kind) {
            0 -> {
                CoreActivityWrapper.continueNavigation(wrapper, value, name)
            }
            else -> {
                CoreActivityWrapper.continueNavigation(wrapper, value, name)
            }
        }
    }
}
