package com.kotlin.mNative.activity.launcher

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.heartsandhands.R
import com.brivenia.core.globalmodel.BaseData
import com.google.gson.Gson
import unnamed.AppCallbacks

/** The app's start: hands the app manifest that the app ships to the application, and hosts the app's pages. */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manifest = resources.openRawResource(R.raw.app_manifest).reader().use {
            Gson().fromJson(it, BaseData::class.java)
        }
        (application as AppCallbacks).initializeManifestData(manifest)
    }

    companion object {
        const val PAGE_IDENTIFIER = "pageIdentifier"
        const val PAGE_NAME = "pageName"
    }
}
