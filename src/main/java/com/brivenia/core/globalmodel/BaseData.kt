package com.brivenia.core.globalmodel

import java.util.Locale

/** The app manifest: the app's settings and its pages. */
class BaseData {
    var appData = AppData()
    var firebaseSenderId: String? = null
    var isChatSupportEnabled = false
    var currencyFormat: String? = null
    var piwikId: String? = null
    var updateSettings: UpdateSettings? = null
    var pages: List<Home>? = null
    var languageSetting: Map<String, String>? = null

    /** The locale of the app's language, English without one. */
    fun provideAppLocale(): Locale = Locale(appData.lang ?: "en")

    /** The app's text for a language key, or [default] where the manifest has none. */
    fun getStringOrDefault(key: String, default: String): String =
        languageSetting?.get(key)?.takeIf { it.isNotEmpty() } ?: default
}

class AppData {
    var appId = ""
    var lang: String? = null
    var appName: String? = null
    var reseller: String? = null
    var fbAnalyticId: String? = null

    /** The app's name as titles show it. */
    val provideAppName: String get() = appName ?: ""
    var headerBackgroundColor: String? = null
    var headerBarTextColor: String? = null

    fun provideHeaderBackgroundColorAI() = headerBackgroundColor ?: "#FFFFFF"

    fun provideHeaderBarTextColor() = headerBarTextColor ?: "#000000"
}

class UpdateSettings {
    var zopimChatCode: String? = null
}

/** A page of the app. */
class Home {
    var pageIdentifier: String? = null
    var pageNewid: String? = null
}

class CoreGoogleApiHitItem
