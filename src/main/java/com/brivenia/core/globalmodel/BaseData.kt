package com.brivenia.core.globalmodel

import com.brivenia.core.activity.CoreAppyLayoutType
import java.util.Locale
import unnamed.IconStyle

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
    var loginPage: com.kotlin.mNative.activity.login.model.LoginPageLoadModel? = null
    var loginStyle: LoginStyleAndNavigation? = null
    var topics: List<com.kotlin.mNative.activity.home.fragments.notificationsettings.model.Topics>? = null

    /** The locale of the app's language, English without one. */
    fun provideAppLocale(): Locale = Locale(appData.lang ?: "en")

    /** The app's text for a language key, or [default] where the manifest has none. */
    fun getStringOrDefault(key: String, default: String): String =
        languageSetting?.get(key)?.takeIf { it.isNotEmpty() } ?: default

    fun provideLayoutType() = CoreAppyLayoutType.from(appData.layout)

    fun provideMoreLayoutType() = appData.moreNavigation?.provideLayoutType()

    fun providePagesList(filter: (Home) -> Boolean) = pages.orEmpty().filter(filter)
}

class AppData {
    var appId = ""
    var lang: String? = null
    var appName: String? = null
    var reseller: String? = null
    var fbAnalyticId: String? = null
    var layout: String? = null
    var moreNavigation: MoreNavigation? = null
    var headerBackgroundColor: String? = null
    var headerBarTextColor: String? = null
    var iconStyles: Map<String, IconStyle>? = null

    fun provideHeaderBackgroundColorAI() = headerBackgroundColor ?: "#FFFFFF"

    fun provideHeaderBarTextColor() = headerBarTextColor ?: "#000000"

    var ownerEmail: String? = null
    var ownerName: String? = null

    val provideAppName get() = appName ?: ""
    val provideOwnerEmail get() = ownerEmail ?: ""
    val provideOwnerName get() = ownerName ?: ""

    /** The manifest's icon for [key], else [default]. */
    fun provideIconStyle(key: String, default: IconStyle) = iconStyles?.get(key) ?: default
}

/** How the "more" page shows the pages that the app's bar has no room for. */
class MoreNavigation {
    var layout: String? = null

    fun provideLayoutType() = CoreAppyLayoutType.from(layout)
}

class UpdateSettings {
    var zopimChatCode: String? = null
}

/** A page of the app. */
class Home {
    var pageIdentifier: String? = null
    var pageNewid: String? = null
    var pageIdentifierBecon: String? = null
    /** The page's screen: a key of [unnamed.PageScreens]. */
    var pageType: String? = null
}

class CoreGoogleApiHitItem
