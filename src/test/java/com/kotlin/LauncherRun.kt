/*
 * Starts the application and then its launcher under Robolectric, and prints what they set up:
 * manifest metadata, chat-support visibility, the logged user, the push token and topics, and the
 * tracker site. The printed values are only for reading. The only thing checked is that the
 * shipped manifest sets the appId to heartsandhands.
 */
package com.kotlin

import com.brivenia.core.utils.CoreMetaData
import com.google.firebase.messaging.FirebaseMessaging
import com.kotlin.mNative.activity.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertEquals as same
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts the app as Android would: the application, then its launcher; prints what the app did. */
@RunWith(RobolectricTestRunner::class)
class LauncherRun {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as AppyApplication
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // Gives background work half a second, then runs the main-looper tasks that fall due
        // within one second, so the values printed below have been set.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Mode 0 is Context.MODE_PRIVATE.
        val prefs = app.getSharedPreferences("com.app_shared_pref_key", 0)
        println("manifest: app ${CoreMetaData.appId} (${CoreMetaData.appName}), language ${CoreMetaData.appLang}, locale ${CoreMetaData.appLocale}")
        println("chat support shown: ${app.getChatSupportVisibilityData().value}")
        println("logged user: ${app.provideLoggedUserData()?.userId}")
        println("push token saved: ${prefs.getString("fcm_id", "")}, topics: ${FirebaseMessaging.getInstance().topics}")
        println("tracker site: ${app.providePiwikTracker().builder.siteId}")
        // The only assertion here: the appId comes from the shipped manifest.
        assertEquals("heartsandhands", CoreMetaData.appId)
    }
}
