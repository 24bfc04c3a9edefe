package com.kotlin.mNative.activity.dfmdeeplink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivenia.enum_.FragmentTransactionType
import com.kotlin.mNative.activity.launcher.LauncherActivity
import com.google.android.play.core.splitcompat.SplitCompat
import unnamed.WrapperCallback

/**
 * Opens a deep link such as heartsandhands://page/1001_1?name=Home: once the page's part of the
 * app is installed, navigation goes on to the page.
 */
class CoreActivityWrapper : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data
        val pageIdentifier = link?.lastPathSegment ?: ""
        val pageName = link?.getQueryParameter("name") ?: ""
        if (SplitCompat.install(this)) {
            WrapperCallback(this, pageIdentifier, pageName, 0).invoke(null)
        }
    }

    companion object {
        /** Opens the page in the app's launcher and closes the wrapper. */
        @JvmStatic
        fun continueNavigation(wrapper: CoreActivityWrapper, pageIdentifier: String, pageName: String) {
            wrapper.startActivity(
                Intent(wrapper, LauncherActivity::class.java)
                    .putExtra(LauncherActivity.PAGE_IDENTIFIER, pageIdentifier)
                    .putExtra(LauncherActivity.PAGE_NAME, pageName)
            )
            wrapper.finish()
        }

        /**
         * Opens the page in the page host once its part of the app is installed (REMOVE_ALL first
         * clears the pages shown); the state says whether it opened. [mask] marks the defaulted arguments.
         */
        @JvmStatic
        fun proceedToPageWithState(
            host: LauncherActivity, pageIdentifier: String?, type: FragmentTransactionType,
            extras: Bundle?, pageName: String?, mask: Int,
        ): LiveData<Boolean> {
            val opened = SplitCompat.install(host)
            if (opened) {
                if (type == FragmentTransactionType.REMOVE_ALL) host.clearFragments()
                host.startActivity(
                    Intent(host, LauncherActivity::class.java).putExtra(LauncherActivity.PAGE_IDENTIFIER, pageIdentifier)
                        .putExtra(LauncherActivity.PAGE_NAME, pageName).putExtras(extras ?: Bundle())
                )
            }
            return MutableLiveData(opened)
        }
    }
}
