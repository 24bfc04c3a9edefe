package com.kotlin

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.webkit.WebView

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.amazonaws.amplify.generated.graphql.GetMainfestkeysInputQuery
import com.app.heartsandhands.R
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.AppsheetIntentData
import com.brivenia.core.database.dao.appusesdao.AppUsesTimeTrackingDao
import com.brivenia.core.database.entitiy.apilogging.CoreApiLoggingData
import com.brivenia.core.database.entitiy.appusesentity.AppUsesTracking
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.di.CoreComponent
import com.brivenia.core.di.CoreComponentProvider
import com.brivenia.core.di.modules.ContextModule
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.CoreGoogleApiHitItem
import com.brivenia.core.globalmodel.Home
import com.brivenia.core.localehelper.CoreLocaleAwareApplication
import com.brivenia.core.utils.CoreMetaData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.observers.EmptyCompletableObserver

import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.ActionHandler
import unnamed.AppCallbacks
import unnamed.AppConfig
import unnamed.CoreComponentImpl
import unnamed.ManifestCache
import unnamed.AppLifecycleOwner
import unnamed.DebugLogger
import unnamed.PiwikTracker
import unnamed.PiwikTrackerBuilder
import unnamed.FacebookGuard
import unnamed.PushTokenRequest
import unnamed.PiwikInstance
import unnamed.QueryCallback
import unnamed.FacebookLogger
import unnamed.ClientConfig
import unnamed.FirebaseMessagingProvider
import unnamed.JsonUtils
import unnamed.ViewUtils
import unnamed.HomeResolver
import unnamed.LoggedUserTask

@Keep
class AppyApplication : CoreLocaleAwareApplication(), CoreComponentProvider,
                        AppCallbacks, LifecycleEventObserver, CoroutineScope {

    /**
     * Cleared by removeChatSupport and set back to true by each initializeManifestData.
     */
    private var shouldShowChatSupport: Boolean = true
    /**
     * Used to indicate if the google api refresh call is in process
     */
    @JvmField
    var isGoogleApiRefreshInProcess: Boolean = false

    /**
     * Used to indicate if the app visit is tracked
     */
    private var isUserVisitTracked = false

    /**
     * App component for injecting dependencies to provide objects app wide
     */
    private lateinit var coreComponent: CoreComponent

    /**
     * Used to manage the piwik tracker instance
     */
    private lateinit var piwikTrack: PiwikTracker

    private var facebookLogger: FacebookLogger? = null

    /**
     * Used to record the composite disposables
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Used to store the AppsheetIntentData
     */
    private var appsheetIntentData: AppsheetIntentData? = null

    private val userStatusTask = CompositeDisposable()

    /**
     * Used to fetch and update the user data
     */
    @JvmField
    var loggedUser = MutableLiveData<CoreUserInfo?>()

    /**
     * Used to fetch and update the manifest
     */
    private var manifestLiveData = MutableLiveData<BaseData?>()

    private val chatSupportVisibilityData = MutableLiveData<Boolean?>()

    /**
     * Used to fetch and update the manifest
     */
    @JvmField
    var manifest: BaseData = BaseData()

    private val pushSendSubject: PublishSubject<JsonObject> = PublishSubject.create<JsonObject>()


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    public override fun attachBaseContext(base: Context) {
        // The base context has to be attached before SplitCompat.install can use it.
        super.attachBaseContext(base)
        DebugLogger.logVerbose(this, "Transition", "SplitCompat.install(this)")
        SplitCompat.install(this)
    }

    /**
     * Enable the release logging for the listed devices
     */
    fun checkAndEnableReleaseLogs(): Boolean {
        val devices = CoreMetaData.deviceList
        // Only devices in CoreMetaData.deviceList get release logs and WebView debugging. Both
        // stay on for the rest of the process.
        if (devices.contains(ViewUtils.getDeviceId(this))) {
            CoreMetaData.shouldEnableReleaseLog = true
            WebView.setWebContentsDebuggingEnabled(true)
            DebugLogger.logDebug(this, "Transition", "checkAndEnableReleaseLogs() >> true")
            return true
        }
        return false
    }

    /**
     * Sends the push token request in a coroutine
     */
    fun callPushTokenCloudFunction(tokenRequestData: JsonObject?) {
        launch(Dispatchers.Main, block = PushTokenRequest(this, tokenRequestData))
    }

    /**
     * Used to fetch the FCM token
     *
     * @param firebaseSenderId Firebase sender id
     * @param callBack closure to receive the updated token
     */
    override fun fetchFCMToken(
        firebaseSenderId: String?,
        callBack: ((String) -> Unit)?
    ) {
        // The country lookup below needs coreComponent, so calls made before onCreate builds it
        // are ignored.
        if (!::coreComponent.isInitialized) return
        try {
            // Runs off the calling thread because the country DAO query below is synchronous.
            // Exceptions are only logged, so the callback is then never invoked.
            AsyncTask.execute {
                try {
                    val clientConfig = ClientConfig(this)
                    val countryCode = ViewUtils.getCountryIso(applicationContext)
                    if (!countryCode.isNullOrEmpty()) {
                        // get the country name for the country code
                        val name = coreComponent.provideCountryDatabase().countryDao()
                            .getCountryByCountryCode(countryCode)
                            .getOrNull(0)?.countryName
                        // update the country data
                        clientConfig.saveValue("country_iso", countryCode)
                        // If the country table has no row for the code, the code itself is stored
                        // as the name.
                        clientConfig.saveValue("country_name", name ?: countryCode)
                    }

                    // A null or blank sender id falls back to the sender id in the string
                    // resources.
                    var senderID = (firebaseSenderId ?: "").trim()
                    if (senderID.isEmpty()) senderID = resources.getString(R.string.gcm_sender_id)
                    // get the FCM instance
                    val firebaseMessaging = FirebaseMessagingProvider.getMessaging(
                        applicationContext,
                        senderID
                    )
                    // get the FCM token
                    // save the received token, then return it to the callback if present
                    firebaseMessaging?.token?.addOnSuccessListener { token -> ActionHandler(9, clientConfig, callBack)(token) }
                    // The topic named after the app id is joined only for that app id or when the
                    // manifest supplies a sender id.
                    if ((manifest.appData.appId == "APP_ID_PLACEHOLDER" || JsonUtils.hasValue(firebaseSenderId))
                        && firebaseMessaging != null
                    ) {
                        // available notification topic
                        firebaseMessaging.subscribeToTopic(manifest.appData.appId)
                            ?.addOnSuccessListener {
                                DebugLogger.logError(this, "Subscribing to topic", null)
                            }?.addOnFailureListener { e ->
                                e.printStackTrace()
                                DebugLogger.logDebug(this, "", "subscribeToTopic > addOnFailureListener")
                            }
                    }
                } catch (ex: Exception) {
                    DebugLogger.logError(this, ex.message, null)
                }
            }
        } catch (e: Exception) {
            DebugLogger.logError(this, e.message, null)
        }
    }

    /**
     * Used to logged out the logged user info
     */
    override fun forceLoggedOut() {
        // postValue updates asynchronously, so provideLoggedUserData may still return the old user
        // right after this call. Unlike setValue, it is callable from any thread.
        loggedUser.postValue(null)
    }

    override fun forceUpdateUserRecord(coreUserInfo: CoreUserInfo) {
        loggedUser.postValue(coreUserInfo)
        // the user's device gets the push token: fetched, saved, then sent for the user
        fetchFCMToken(provideManifestData().firebaseSenderId) { token -> ActionHandler(10, this, coreUserInfo)(token) }
    }

    /**
     * Used to get the core component instance
     *
     * @return CoreComponent
     */
    override fun provideCoreComponent(): CoreComponent = coreComponent

    /**
     * Used to get the logged user info
     *
     * @return CoreUserInfo return null if user is not logged in
     */
    override fun provideLoggedUserData(): CoreUserInfo? = loggedUser.value

    /**
     * Update the application manifest
     */
    override fun initializeManifestData(data: BaseData) {
        // Each new manifest re-enables chat support. Only a later removeChatSupport call hides it
        // again.
        shouldShowChatSupport = true
        // update the mainfest details
        manifest = data
        AppConfig.appId = data.appData.appId
        // post the manifest data to aubscribers
        manifestLiveData.postValue(manifest)
        // load the push token
        fetchFCMToken(data.firebaseSenderId, null)
        // initialize the piwik tracker
        invalidatePiwikTracker()
        // init the facebook tracker
        initFacebookTracker()
        // check the logged user entry for a change in status
        subscribeLoggedUser()
        // The flag was just reset to true, so this posts the manifest's own setting.
        chatSupportVisibilityData.postValue(data.isChatSupportEnabled && shouldShowChatSupport)

        // CoreMetaData is updated only after the steps above. Those steps still see the previous
        // appId and locale there.
        CoreMetaData.apply {
            appId = data.appData.appId
            appLang = data.appData.lang ?: "en"
            appName = data.appData.appName ?: ""
            // Only the exact value "0" means right-aligned. Any other value, including null, gives
            // left alignment.
            isCurrencyLeftAligned = data.currencyFormat != "0"
            appLocale = data.provideAppLocale()
            defaultNoImageUrl = "${data.appData.reseller}/images/no-image.jpg"
            deviceList.clear()
            deviceList += data.appData.deviceList.orEmpty()
        }
        ManifestCache.manifestJson = DebugLogger.toJsonObject(manifest)
    }

    override fun logFacebookEvent(name: String?) {
        try {
            // Copied to a local so the null check holds. Before a manifest with a Facebook id
            // arrives, events are dropped.
            val facebookLogger = this.facebookLogger
            if (facebookLogger != null) {
                val appEvents = facebookLogger.events
                if (!FacebookGuard.isDisabled(appEvents)) {
                    try {
                        appEvents.logEvent(name, null)
                    } catch (e: Throwable) {
                        FacebookGuard.handleError(appEvents, e)
                    }
                }
            }
        } catch (e: Exception) {
            DebugLogger.logError(this, e.message, null)
        }
    }

    override fun logFirebaseEvent(
        pageIdentifier: String,
        eventName: String,
        eventParams: HashMap<String, String>,
        keepActualKey: Boolean
    ) {
        // skip the logging for the test project
        if (FirebaseApp.getInstance().options.projectId != "demo-test-project"
            && FirebaseApp.getInstance().options.storageBucket != "https://demo-test-project.example"
        ) {
            val data = provideManifestData()
            val appVersion = ViewUtils.getAppVersionCode(this)
            // The page id is the part before the first underscore: "1234_5" gives "1234".
            val pageId = pageIdentifier.split("_").getOrNull(0) ?: "n/a"
            val bundle = Bundle()
            bundle.putString("appId", data.appData.appId)
            bundle.putString("userId", provideLoggedUserData()?.userId ?: "n/a")
            bundle.putString("pageIdentifier", pageIdentifier)
            bundle.putString("pageId", pageId)
            bundle.putString("deviceType", "android")
            bundle.putInt("appVersion", appVersion)
            // Caller params are written after the fixed keys, so a param named "appId" or "userId"
            // replaces the value set above.
            for ((key, value) in eventParams) {
                bundle.putString(key, value)
            }
            try {
                val home: Home? = HomeResolver.getHomePage(data, pageIdentifier, null, false)
                val pageNewid = home?.pageNewid ?: ""
                val analytics = FirebaseAnalytics.getInstance(this)
                // With keepActualKey the event is named by pageNewid alone, and eventName is not
                // used.
                if (keepActualKey) {
                    analytics.logEvent(pageNewid, bundle)
                } else {
                    // Example: pageNewid "home", pageId "1234" and eventName "click" give
                    // "home_1234_click". When no page matches, pageNewid is "" and the name starts
                    // with "_".
                    analytics.logEvent("${pageNewid}_${pageId}_$eventName", bundle)
                    DebugLogger.logDebug(this, "firebase_log_event", "$eventName : $bundle")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Refresh the google api fetch call to receive the keys
     */
    override fun refreshGooglePlaceApi() {
        // check if the core component is initialized, where we can to make a call
        if (!::coreComponent.isInitialized) return
        // no need to refresh the api when offline
        if (ViewUtils.isOffline(this)) return
        // no need of initiate more than place refresh request if client already in process of
        // gettting this
        if (isGoogleApiRefreshInProcess) return
        // get the app id
        val appId: String = manifest.appData.appId
        // query with a app id
        val mainfestKeys: GetMainfestkeysInputQuery =
            GetMainfestkeysInputQuery.builder().appId(appId).build()
        // use the client for fetching and enqueue the call back
        coreComponent.provideAWSAppSyncClient().query(mainfestKeys).responseFetcher(
            ApolloResponseFetchers.NETWORK_ONLY
        ).enqueue(
            QueryCallback(mainfestKeys, this)
        )
    }

    @Synchronized
    override fun trackGoogleApiHit(eventModel: CoreGoogleApiHitItem) {
    }

    override fun removeChatSupport() {
        shouldShowChatSupport = false
        chatSupportVisibilityData.postValue(false)
    }

    /**
     * Used to send the saved push token, fetching it first when requested
     */
    override fun updatePushToken(coreUserInfo: CoreUserInfo?, shouldFetchTokenOnDemand: Boolean) {
        // check if the core component is initialized, where checking can be progressed further
        if (!::coreComponent.isInitialized) return

        val savedPushToken = devicePushToken
        DebugLogger.logInfo(this, "updatePushToken", "savedPushToken >> $savedPushToken")

        // An empty saved token with shouldFetchTokenOnDemand false sends nothing at all.
        if (savedPushToken.isEmpty()) {
            if (shouldFetchTokenOnDemand) {
                // get the FCM senderid from manifest
                val appSenderId: String? = provideManifestData().firebaseSenderId
                // initiate a FCM token request
                fetchFCMToken(appSenderId) { token -> sendPushToken(coreUserInfo, token) }
            }
        } else {
            sendPushToken(coreUserInfo, savedPushToken)
        }
    }

    private val devicePushToken: String
        get() {
            // Returns "" when no token was ever stored.
            val sharedPreferences = getSharedPreferences("com.app_shared_pref_key", MODE_PRIVATE)
            return sharedPreferences.getString("fcm_id", "") ?: ""
        }

    override fun getChatSupportVisibilityData(): LiveData<Boolean?> = chatSupportVisibilityData

    /**
     * Used to initialize the AppsheetIntentData
     */
    override fun initializeAppsheetIntentData(data: AppsheetIntentData?) {
        appsheetIntentData = data
    }

    /**
     * Used to get the AppsheetIntentData
     */
    override fun provideAppsheetIntentData(): AppsheetIntentData? = appsheetIntentData

    /**
     * Used to get the user logged status live data
     *
     * @return LiveData<CoreUserInfo?>
     */
    override fun provideLoggedUserLiveData(): LiveData<CoreUserInfo?> = loggedUser

    /**
     * Used to get the manifest data
     *
     * @return BaseData
     */
    override fun provideManifestData(): BaseData = manifest

    /**
     * Used to get the manifest live data
     *
     * @return LiveData<BaseData?>
     */
    override fun provideManifestLiveData(): LiveData<BaseData?> = manifestLiveData

    /**
     * Used to get the piwik tracker instance
     *
     * @return PiwikTracker
     */
    override fun providePiwikTracker(): PiwikTracker = piwikTrack

    private fun initFacebookTracker() {
        try {
            val fbId = manifest.appData.fbAnalyticId
            // An empty id returns early and keeps any logger from an earlier manifest.
            if (fbId.isNullOrEmpty()) return

            FacebookLogger.activateApp(this, manifest.appData.fbAnalyticId)
            facebookLogger = FacebookLogger(applicationContext, manifest.appData.fbAnalyticId)
        } catch (e: Exception) {
            DebugLogger.logError(this, e.message, null)
        }
    }


    /**
     * Used to create and update the piwik tracker instance
     */
    private fun invalidatePiwikTracker() {
        // no site id when offline
        val piwikId: Int = if (ViewUtils.isOffline(this)) 0
        else JsonUtils.toIntOrDefault(0, manifest.piwikId)
        // validate the tracker url
        try {
            URL("https://analytics.example/piwik.php")
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
        // create a builder and provides the values
        val builder = PiwikTrackerBuilder().apply {
            url = "https://analytics.example/piwik.php"
            siteId = piwikId
            actionName = "Default Tracker"
        }
        val piwikInstance = PiwikInstance.getInstance(this)
        if (builder.packageName == null) {
            builder.packageName = String.format("https://%s/", piwikInstance.context.packageName)
        }
        // create the piwik tracker using the builder and update the data
        piwikTrack = PiwikTracker(piwikInstance, builder)
    }


    private fun subscribeLoggedUser() {
        // Drops the observer from the previous manifest so repeated manifest loads never stack
        // subscriptions.
        userStatusTask.clear()
        val appId: String = provideManifestData().appData.appId

        val coreUserDao = coreComponent.provideAppDatabase().coreUserDao()

        var loggedUserInfo: CoreUserInfo? = null
        try {
            // Blocks the caller until the DAO query finishes, so loggedUser holds a value before
            // the reactive stream below emits. On failure loggedUser becomes null.
            loggedUserInfo =
                LoggedUserTask(coreUserDao, appId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    .get()
        } catch (e: Throwable) {
            DebugLogger.logError(coreUserDao, e.message, null)
        }
        // LiveData.setValue must run on the main thread, so initializeManifestData has to be
        // called from the main thread.
        loggedUser.value = loggedUserInfo
        // Later changes to the stored user arrive here and are posted to loggedUser.
        val disposable = coreUserDao.getLoggedUserInfoRx(appId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loggedUser.postValue(result)
            }, { error ->
                DebugLogger.logError(this, error.message, null)
            })

        userStatusTask.add(disposable)

    }

    private fun deleteSyncedRecords(sessionListNewJson: String?) {
        // A null or empty JSON string deletes nothing. Entries with a null id are skipped. Deletes
        // run one by one on the calling thread.
        if (JsonUtils.hasValue(sessionListNewJson)) {
            val sessionListNew: List<AppUsesTracking>? = JsonUtils.fromJson(
                sessionListNewJson,
                object : TypeToken<List<AppUsesTracking>>() {}
            )
            val appDatabase: AppUsesTimeTrackingDao =
                coreComponent.provideAppDatabase().appUsesTimeTrackingDao()
            val idList: MutableList<Long> = mutableListOf()
            sessionListNew?.map { it.id }?.forEach {
                it?.let {
                    idList.add(it)
                }

            }
            idList.forEach { id ->
                appDatabase.clearAppUsesTrackingById(id)
            }
        }
    }

    private fun subscribePushTokenChange() {
        // Each push token payload goes through this subject, not straight to the cloud call. The
        // stream waits for 5 quiet seconds and keeps only the last payload. It then drops a
        // payload equal to the one sent just before (Gson JsonObject compares members). A burst of
        // identical sendPushToken calls therefore makes one request. PublishSubject does not
        // replay, so payloads emitted before this subscription are lost. After an error the stream
        // completes silently and sends nothing more.
        pushSendSubject
            .debounce(5, TimeUnit.SECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(Observable.empty())
            .subscribe({ requestObject ->
                callPushTokenCloudFunction(requestObject)
            }, { error ->
                DebugLogger.logError(this, error.message, null)
            })
            .let(compositeDisposable::add)
    }

    private fun sendPushToken(coreUserInfo: CoreUserInfo?, token: String) {
        val sharedPreferences =
            getSharedPreferences("com.app_shared_pref_key", MODE_PRIVATE)
        val latitude = sharedPreferences.getString("last_known_latitude", "") ?: ""
        val longitude = sharedPreferences.getString("last_known_logitude", "") ?: ""
        val countryCode = sharedPreferences.getString("country_iso", "") ?: ""
        val country = sharedPreferences.getString("country_name", "") ?: ""
        val appID = manifest.appData.appId

        JsonObject().apply {
            try {
                addProperty("method", "addDeviceToken")
                addProperty("pushType", "gcm")
                addProperty("deviceToken", token)
                addProperty("appId", appID)
                addProperty("deviceType", "android")
                // The app id is appended to the device id, so device "abc" in app "42" is sent as
                // "abc42". One device therefore gets a separate record per app.
                addProperty("deviceId", "${ViewUtils.getDeviceId(this@AppyApplication)}$appID")
                addProperty("latitude", JsonUtils.toDoubleValue(latitude))
                addProperty("longitude", JsonUtils.toDoubleValue(longitude))
                addProperty("country", country)
                addProperty("countryCode", countryCode)

                // fall back to the logged user when no user id is given
                val coreUserId = coreUserInfo?.userId
                    ?: provideLoggedUserData().let { if (it != null) it.userId else "" }
                addProperty(
                    "userId",
                    JsonUtils.toIntOrDefault(0, coreUserId)
                )
            } catch (ex: Exception) {
            }
        }
            .apply {
                DebugLogger.logInfo(
                    this@AppyApplication,
                    "sendPushToken",
                    "coreUserInfo >> ${coreUserInfo?.let { DebugLogger.toJsonObject(it)?.toString() }} >> token >> $token"
                )
                // Emitting here instead of calling callPushTokenCloudFunction directly lets the
                // debounce above merge repeated sends.
                pushSendSubject.onNext(this)
            }
    }

    private fun subscribeForLoggingEvent() {
        try {
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            DebugLogger.logError(this, e.message, null)
        }
    }

    @Subscribe(sticky = true)
    fun onCoreApiLoggingReceived(coreApiLoggingData: CoreApiLoggingData) {
        saveApiLog(coreApiLoggingData)
    }

    private fun saveApiLog(coreApiLoggingData: CoreApiLoggingData) {
        val appId = provideManifestData().appData.appId
        coreApiLoggingData.apply {
            this.appId = appId
            val tempUserId = provideLoggedUserData()?.userId
            // API logs without a logged user are stored with user id "-1".
            userId = tempUserId ?: "-1"
        }
        val element: JsonElement = DebugLogger.toGson(coreApiLoggingData)
        DebugLogger.logDebug(this, "apiErrLogging", DebugLogger.toJsonObject(element).toString())
        // The insert runs on the io scheduler, so this handler does not block the thread that
        // delivers the event.
        Completable.fromAction {
            coreComponent.provideAppDatabase().coreApiLogDao()
                .insert(coreApiLoggingData)
        }.subscribeOn(Schedulers.io())
            .subscribe(EmptyCompletableObserver())
    }

    /**
     * Application initial code.
     * This will call only once when app launch
     *
     * Create an instance of [CoreComponent]
     */
    override fun onCreate() {
        super.onCreate()
        DebugLogger.logVerbose(this, "Transition", "onCreate()")
        // Chat support stays hidden until a manifest enables it.
        chatSupportVisibilityData.value = false

        // Must be built first: the logging subscriber, the tracker and every guarded method depend
        // on coreComponent.
        coreComponent = CoreComponentImpl.builder().contextModule(ContextModule(this))
            .build()
        // observe the process lifecycle
        AppLifecycleOwner.instance.lifecycleRegistry.addObserver(this)

        try {
            val ks = KeyStore.getInstance("AndroidKeyStore")
            ks.load(null)

            val alias = "key11"

            if (!ks.containsAlias(alias)) {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                end.add(Calendar.YEAR, 1)
                val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                val builder = KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setKeySize(2048)
                    .setKeyValidityStart(start.time)
                    .setKeyValidityEnd(end.time)
                    .setCertificateSubject(X500Principal("CN=test"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .build()

                generator.initialize(builder)

                generator.generateKeyPair()
            }

            val privateKeyEntry = ks.getEntry(alias, null) as? KeyStore.PrivateKeyEntry

            val privateKey = privateKeyEntry?.privateKey
            privateKey?.let {
                val publicKey = privateKeyEntry.certificate?.publicKey

                publicKey?.let {
                    val input: Cipher = Cipher.getInstance(
                        "RSA/ECB/PKCS1Padding",
                        "AndroidKeyStoreBCWorkaround"
                    )
                    input.init(Cipher.ENCRYPT_MODE, publicKey)

                    val output: Cipher = Cipher.getInstance(
                        "RSA/ECB/PKCS1Padding",
                        "AndroidKeyStoreBCWorkaround"
                    )
                    output.init(Cipher.DECRYPT_MODE, privateKey)
                }
            }
        } catch (ex: Exception) {
        }

        // Registered after coreComponent exists, because a delivered event writes straight to the
        // database through it.
        subscribeForLoggingEvent()
        // Built with the default BaseData values, so the site id is 0 until a manifest arrives.
        invalidatePiwikTracker()

        // set up the global error handler for RxJava 2
        RxJavaPlugins.setErrorHandler { error ->
            DebugLogger.logError(this, error.message, null)
        }

        // remember that the app crashed, then hand the crash on to the handler that was there before
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val sharePrefrence = getSharedPreferences("com.app_shared_pref_key", MODE_PRIVATE)
            // Stores "1" under "is_app_crashed" in the same preferences file that holds the push
            // token and country data, written at once because the process ends next.
            sharePrefrence.edit().putString("is_app_crashed", "1").commit()
            previousHandler?.uncaughtException(thread, throwable)
        }

        // Must run before any sendPushToken call, since the subject keeps nothing for late
        // subscribers.
        subscribePushTokenChange()
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }
}
