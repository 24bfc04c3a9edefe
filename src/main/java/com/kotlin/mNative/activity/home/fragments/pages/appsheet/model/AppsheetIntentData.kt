package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model

/** What an Appsheet page was opened with. */
class AppsheetIntentData {
    var asData: AsData? = null
}

/** The Appsheet page's settings: its CMS pages and its texts. */
class AsData(var cmsPageInfo: CmsPageInfo? = null, var languageSetting: Map<String, String>? = null) {
    fun language(key: String, default: String) = languageSetting?.get(key) ?: default
}

class CmsPageInfo(var termsAndCondition: String? = null, var privacyAndPolicy: String? = null)
