/*
 * Declares what a page can ask of the application: manifest and Appsheet intent data, set by one
 * call and read back by another; the logged-in user, as a value or as LiveData; push tokens;
 * forced logout; chat support; and event tracking.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.CoreGoogleApiHitItem
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AppsheetIntentData

/** What the app's pages ask of the application: manifest, user, push token, analytics. */
interface AppCallbacks {
    /**
     * The callback may be null, and it takes the token as a String.
     */
    fun fetchFCMToken(firebaseSenderId: String?, callBack: ((String) -> Unit)?)
    fun forceLoggedOut()
    fun forceUpdateUserRecord(coreUserInfo: CoreUserInfo)
    fun provideLoggedUserData(): CoreUserInfo?
    fun initializeManifestData(data: BaseData)
    fun logFacebookEvent(name: String?)
    fun logFirebaseEvent(pageIdentifier: String, eventName: String, eventParams: HashMap<String, String>, keepActualKey: Boolean)
    fun refreshGooglePlaceApi()
    fun trackGoogleApiHit(eventModel: CoreGoogleApiHitItem)
    fun removeChatSupport()
    fun updatePushToken(coreUserInfo: CoreUserInfo?, shouldFetchTokenOnDemand: Boolean)
    fun getChatSupportVisibilityData(): LiveData<Boolean?>
    fun initializeAppsheetIntentData(data: AppsheetIntentData?)
    fun provideAppsheetIntentData(): AppsheetIntentData?
    fun provideLoggedUserLiveData(): LiveData<CoreUserInfo?>
    /**
     * The manifest comes back non-null here, while the LiveData form's value is typed nullable.
     */
    fun provideManifestData(): BaseData
    fun provideManifestLiveData(): LiveData<BaseData?>
    fun providePiwikTracker(): PiwikTracker
}
