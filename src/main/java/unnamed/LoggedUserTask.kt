package unnamed

import android.os.AsyncTask
import com.brivenia.core.database.dao.coredao.CoreUserDao
import com.brivenia.core.database.entitiy.core.CoreUserInfo

/** Reads the app's logged user off the main thread. */
class LoggedUserTask(private val coreUserDao: CoreUserDao, private val appId: String) :
    AsyncTask<Void, Void, CoreUserInfo?>() {

    override fun doInBackground(vararg params: Void?): CoreUserInfo? = coreUserDao.getLoggedUserInfo(appId)
}
