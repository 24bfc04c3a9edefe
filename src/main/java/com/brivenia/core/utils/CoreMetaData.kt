package com.brivenia.core.utils

import java.util.Locale

/** App-wide values taken from the manifest. */
object CoreMetaData {
    /** Device ids that get release logs. */
    val deviceList: MutableList<String> = mutableListOf()
    var shouldEnableReleaseLog = false
    var appId = ""
    var appLang = "en"
    var appName = ""
    var isCurrencyLeftAligned = true
    var appLocale: Locale? = null
    var defaultNoImageUrl = ""
}
