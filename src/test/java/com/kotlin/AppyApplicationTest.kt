/*
 * Robolectric tests for AppyApplication. They cover the wiring done at startup, how the manifest
 * fills CoreMetaData and ManifestCache, and a logged-user LiveData that follows the Room database.
 * They also cover push-token and Google-key requests sent to MockWebServer URLs saved through
 * ClientConfig, how analytics events are named, and launcher and deep-link flows. Each test builds
 * its data with manifest(), runs database work on a separate thread with offMain, and polls
 * asynchronous results with waitFor, which keeps draining the main looper.
 */
package com.kotlin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import com.app.heartsandhands.R
import com.brivenia.core.database.entitiy.core.CoreUserInfo
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.globalmodel.Home
import com.brivenia.core.utils.CoreMetaData
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.launcher.LauncherActivity
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import unnamed.AppLifecycleOwner
import unnamed.ClientConfig
import unnamed.CoreComponentImpl
import org.greenrobot.eventbus.EventBus
import unnamed.ManifestCache
import unnamed.ThesaurusSearchFragment
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppyApplicationTest {
    /**
     * The instance Robolectric created from the manifest's application class, so the cast only
     * holds while that class is AppyApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as AppyApplication
    private val prefs = app.getSharedPreferences("com.app_shared_pref_key", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        // EventBus.getDefault() and AppLifecycleOwner.instance are process-wide, so the app is
        // taken off both after each test and later tests start without this instance registered.
        EventBus.getDefault().unregister(app)
        AppLifecycleOwner.instance.lifecycleRegistry.removeObserver(app)
    }

    /**
     * A minimal manifest whose appId is 42 by default, with one Home page identified as 1234_5 and
     * newid home, which the Firebase naming test relies on.
     */
    private fun manifest(appId: String = "42") = BaseData().apply {
        appData.appId = appId
        appData.reseller = "https://reseller.example"
        currencyFormat = "0"
        isChatSupportEnabled = true
        pages = listOf(Home().apply { pageIdentifier = "1234_5"; pageNewid = "home" })
    }

    /**
     * Polls done every 50 ms, idling the main looper before each check so that posted callbacks
     * and LiveData updates run. After the time limit it idles once more and asserts, so a timeout
     * fails the test.
     */
    private fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(done())
    }

    /**
     * Starts the block on a new thread and joins it, so the caller sees its effects before going
     * on.
     */
    private fun offMain(block: () -> Unit) = Thread(block).apply { start() }.join()

    private fun storeUser(appId: String, userId: String) = offMain {
        val db = app.provideCoreComponent().provideAppDatabase()
        db.runInTransaction {
            // Writes the row with raw SQL rather than through the app's own code, so any update
            // the app sees has to come from the database itself.
            db.openHelper.writableDatabase.execSQL("INSERT INTO CoreUserInfo (appId, userId) VALUES (?, ?)", arrayOf(appId, userId))
        }
    }

    @Test
    fun startUpBuildsComponentAndRegisters() {
        assertTrue(app.provideCoreComponent() is CoreComponentImpl)
        val registry = AppLifecycleOwner.instance.lifecycleRegistry
        // Removing the app lowers the observer count by exactly one, which proves the app had
        // registered itself as a lifecycle observer.
        val observers = registry.observerCount
        registry.removeObserver(app)
        assertEquals(observers - 1, registry.observerCount)
        assertTrue(EventBus.getDefault().isRegistered(app))
        assertEquals(false, app.getChatSupportVisibilityData().value)
        assertEquals(0, app.providePiwikTracker().builder.siteId)
        // The expected tracker defaults are site id 0 and a URL built from the package name.
        assertEquals("https://com.app.heartsandhands/", app.providePiwikTracker().builder.packageName)
        assertNotNull(RxJavaPlugins.getErrorHandler())
        // a crash is recorded, then handed on to the handler that was there when the app started
        val crashes = mutableListOf<Throwable>()
        // Installed before onCreate runs again, so this is the handler the app finds there and
        // passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        // EventBus throws when a subscriber registers twice, so the app is unregistered before
        // onCreate registers it again.
        EventBus.getDefault().unregister(app)
        app.onCreate()
        val crash = RuntimeException()
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        // One crash must set is_app_crashed to 1 and reach the earlier handler exactly once.
        assertEquals("1" to listOf(crash), prefs.getString("is_app_crashed", null) to crashes)
    }

    @Test
    fun manifestSetsMetaDataAndLoadsLoggedUser() {
        storeUser("42", "7")
        val data = manifest()
        app.initializeManifestData(data)
        // Lets the posted manifest value and chat-support update reach their LiveData before the
        // asserts.
        ShadowLooper.idleMainLooper()
        assertSame(data, app.provideManifestLiveData().value)
        assertEquals("42", CoreMetaData.appId)
        assertEquals("en", CoreMetaData.appLang)
        assertFalse(CoreMetaData.isCurrencyLeftAligned)
        assertEquals(Locale("en"), CoreMetaData.appLocale)
        // The no-image URL is the reseller URL followed by /images/no-image.jpg.
        assertEquals("https://reseller.example/images/no-image.jpg", CoreMetaData.defaultNoImageUrl)
        assertEquals("42", ManifestCache.manifestJson!!.getJSONObject("appData").getString("appId"))
        assertEquals(true, app.getChatSupportVisibilityData().value)
        // The user 7 row stored under appId 42 becomes the logged user after the manifest is set.
        assertEquals("7", app.provideLoggedUserData()!!.userId)
    }

    @Test
    fun loggedUserUpdatesLogsOutAndFollowsTheDatabase() {
        val seen = mutableListOf<String?>()
        // Records every value the observer receives, including repeats and the null that follows
        // logout.
        app.provideLoggedUserLiveData().observeForever { seen += it?.userId }
        app.forceUpdateUserRecord(CoreUserInfo().apply { userId = "7" })
        ShadowLooper.idleMainLooper()
        assertEquals("7", app.provideLoggedUserData()!!.userId)
        app.forceLoggedOut()
        ShadowLooper.idleMainLooper()
        assertNull(app.provideLoggedUserData())
        app.initializeManifestData(manifest())
        storeUser("42", "8")
        // After logout, the row for user 8 is inserted directly into the database, so the LiveData
        // must pick it up on its own, asynchronously.
        waitFor { app.provideLoggedUserData()?.userId == "8" }
        // Drops consecutive repeats, so the value seen must move from 7 to null to 8 in that
        // order.
        assertEquals(listOf("7", null, "8"), seen.filterIndexed { i, id -> i == 0 || id != seen[i - 1] })
    }

    @Test
    fun pushTokenSendsMergeIntoOneCall() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            ClientConfig(app).saveValue("push_token_url", server.url("/push").toString())
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device")
            app.manifest = manifest()
            // With no user and no fcm_id stored, no request reaches the server.
            app.updatePushToken(null, false)
            assertEquals(0, server.requestCount)
            // commit writes synchronously, so the token is stored before the next call reads it.
            prefs.edit().putString("fcm_id", "tok").commit()
            app.updatePushToken(CoreUserInfo().apply { userId = "7" }, false)
            // A second identical call is made so the test can check that both merge into one
            // request.
            app.updatePushToken(CoreUserInfo().apply { userId = "7" }, false)
            waitFor(15) { server.requestCount == 1 }
            val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
            assertEquals("addDeviceToken", body["method"].asString)
            assertEquals("tok", body["deviceToken"].asString)
            // The device id is ANDROID_ID followed by the appId: device plus 42 gives device42.
            assertEquals("device42", body["deviceId"].asString)
            assertEquals(7, body["userId"].asInt)
            // Waits a further half second so that a late second request would still be counted.
            Thread.sleep(500)
            assertEquals(1, server.requestCount)
        }
    }

    @Test
    fun updatedUserRecordSendsTheFetchedToken() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("{}"))
            ClientConfig(app).saveValue("push_token_url", server.url("/push").toString())
            app.manifest = manifest()
            // No fcm_id is stored here, so the token in the body must be the one FirebaseMessaging
            // reports.
            app.forceUpdateUserRecord(CoreUserInfo().apply { userId = "9" })
            waitFor(15) { server.requestCount == 1 }
            val body = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
            assertEquals(FirebaseMessaging.getInstance().installToken, body["deviceToken"].asString)
            assertEquals(9, body["userId"].asInt)
        }
    }

    @Test
    fun aGermanPhoneStoresItsCountryTokenAndTopicFromTheStart() {
        val locale = Locale.getDefault()
        // The default locale is JVM-wide, so it is restored in finally for the tests that follow.
        Locale.setDefault(Locale.GERMANY)
        try {
            shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
            Robolectric.buildActivity(LauncherActivity::class.java).setup()
            // Waits until both the country name is saved and the heartsandhands topic is
            // subscribed, since the two finish independently.
            waitFor { prefs.getString("country_name", null) != null && "heartsandhands" in FirebaseMessaging.getInstance().topics }
            assertEquals("de" to "Germany", prefs.getString("country_iso", null) to prefs.getString("country_name", null))
            assertEquals(FirebaseMessaging.getInstance().installToken, prefs.getString("fcm_id", null))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun firebaseEventsAreNamedByPage() {
        app.manifest = manifest()
        val events = FirebaseAnalytics.getInstance(app).loggedEvents
        // Clears events left from earlier work so that the indices below refer only to these two
        // calls.
        events.clear()
        app.logFirebaseEvent("1234_5", "click", hashMapOf("k" to "v"), false)
        app.logFirebaseEvent("1234_5", "click", hashMapOf(), true)
        // Page 1234_5 with newid home gives home_1234_click when the last argument is false, and
        // just home when it is true.
        assertEquals(listOf("home_1234_click", "home"), events.map { it.first })
        assertEquals("v", events[0].second.getString("k"))
        assertEquals("1234", events[0].second.getString("pageId"))
        // The pageId is the part of the identifier before the underscore, and userId is n/a when
        // no user is logged in.
        assertEquals("n/a", events[0].second.getString("userId"))
    }

    @Test
    fun facebookEventsWaitForAFacebookId() {
        // Turns on app-event logging, so a logged event shows up in ShadowLog and its absence can
        // be checked.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        app.logFacebookEvent("purchase")
        // Before the manifest provides fbAnalyticId, the event is not logged.
        assertTrue(ShadowLog.getLogs().none { "purchase" in it.msg })
        app.initializeManifestData(manifest().apply { appData.fbAnalyticId = "100000000000001" })
        app.logFacebookEvent("purchase")
        assertTrue(ShadowLog.getLogs().any { "purchase" in it.msg })
    }

    @Test
    fun googleApiKeysRefreshThroughAppSync() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"data":{"getMainfestkeysInput":{"__typename":"Keys","data":"{\"key\":\"k1\"}"}}}"""))
            ClientConfig(app).saveValue("appsync_url", server.url("/graphql").toString())
            app.manifest = manifest()
            val manager = app.getSystemService(ConnectivityManager::class.java)!!
            val network = manager.activeNetworkInfo
            // The first refresh is made with no active network, then the network is restored for
            // the next two calls.
            shadowOf(manager).setActiveNetworkInfo(null)
            app.refreshGooglePlaceApi()
            shadowOf(manager).setActiveNetworkInfo(network)
            app.refreshGooglePlaceApi()
            app.refreshGooglePlaceApi()
            waitFor { ManifestCache.googleApiKeys == """{"key":"k1"}""" }
            // Three calls produce one request: one while offline and two while online.
            assertEquals(1, server.requestCount)
            val request = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
            assertEquals("42", request["variables"].asJsonObject["appId"].asString)
            // The in-process flag must be cleared once the refresh has finished.
            assertFalse(app.isGoogleApiRefreshInProcess)
        }
    }

    @Test
    fun chatSupportFollowsManifestAndRemoval() {
        app.initializeManifestData(manifest())
        ShadowLooper.idleMainLooper()
        // Comes from isChatSupportEnabled in the manifest.
        assertEquals(true, app.getChatSupportVisibilityData().value)
        app.removeChatSupport()
        ShadowLooper.idleMainLooper()
        assertEquals(false, app.getChatSupportVisibilityData().value)
    }

    @Test
    fun aFailedCallIsSavedInTheApiLogTable() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(500))
            ClientConfig(app).saveValue("thesaurus_url", server.url("/").toString())
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
                Intent(app, LauncherActivity::class.java).putExtra("pageIdentifier", "Thesaurus")).setup().get()
            val page = launcher.supportFragmentManager.findFragmentById(R.id.page_container) as ThesaurusSearchFragment
            page.binding!!.searchField.setText("happy")
            page.binding!!.searchButton.performClick()
            val rows = mutableListOf<String>()
            // Each poll reads the log table again on a separate thread until exactly one row
            // exists.
            waitFor {
                offMain {
                    rows.clear()
                    app.provideCoreComponent().provideAppDatabase().openHelper.readableDatabase
                        .query("SELECT appId, userId, apiName FROM CoreApiLoggingData").use {
                            // Joins appId, a slash, then userId and apiName with nothing between
                            // them, so user -1 is followed directly by the API path.
                            while (it.moveToNext()) rows += it.getString(0) + "/" + it.getString(1) + it.getString(2)
                        }
                }
                rows.size == 1
            }
            assertEquals(listOf("heartsandhands/-1/api/v1/references/thesaurus/xml/happy"), rows)
        }
    }

    @Test
    fun releaseLogsForTheDevicesTheManifestLists() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "release-log-device")
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        try {
            assertTrue(app.checkAndEnableReleaseLogs())
        } finally {
            // CoreMetaData is static, so the flag is reset for the tests that follow.
            CoreMetaData.shouldEnableReleaseLog = false
        }
    }

    @Test
    fun theAppsheetPageHandsItsDataToTheApplication() {
        Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(app, LauncherActivity::class.java).putExtra("pageIdentifier", "Appsheet")).setup()
        assertNotNull(app.provideAppsheetIntentData())
    }

    @Test
    fun deepLinkContinuesNavigationToThePage() {
        // The path segment 1001_1 becomes the page identifier and the name query parameter becomes
        // the page name.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("heartsandhands://page/1001_1?name=Home"))
        val wrapper = Robolectric.buildActivity(CoreActivityWrapper::class.java, link).setup().get()
        val next = shadowOf(wrapper).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        assertEquals("1001_1", next.getStringExtra(LauncherActivity.PAGE_IDENTIFIER))
        assertEquals("Home", next.getStringExtra(LauncherActivity.PAGE_NAME))
        // The wrapper hands off to the launcher and then finishes.
        assertTrue(wrapper.isFinishing)
    }
}
