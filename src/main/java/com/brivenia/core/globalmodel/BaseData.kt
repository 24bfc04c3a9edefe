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

    /** The locale of the app's language, English without one. */
    fun provideAppLocale(): Locale = Locale(appData.lang ?: "en")
}

class AppData {
    var appId = ""
    var lang: String? = null
    var appName: String? = null
    var reseller: String? = null
    var fbAnalyticId: String? = null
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
