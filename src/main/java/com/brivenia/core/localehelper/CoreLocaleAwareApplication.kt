package com.brivenia.core.localehelper

import android.app.Application
import com.google.firebase.FirebaseApp

/** The base of the app's Application class: sets up Firebase, which the app's analytics and push use. */
abstract class CoreLocaleAwareApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
