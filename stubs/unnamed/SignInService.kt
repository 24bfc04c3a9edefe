// Stand-in for the app's sign-in service (e-mail, Google and Facebook sign-in), which is not rebuilt here: it signs
// in the account that the login page gives it, and numbers each e-mail that it has not seen before as a new user.
package unnamed

import com.brivenia.core.database.entitiy.core.CoreUserInfo

object SignInService {
    private val userIds = mutableMapOf<String, String>()

    fun signIn(appId: String, email: String) = CoreUserInfo().also {
        it.appId = appId
        it.userId = userIds.getOrPut(email) { "${userIds.size + 1}" }
        it.userName = email
        it.userEmail = email
    }
}
