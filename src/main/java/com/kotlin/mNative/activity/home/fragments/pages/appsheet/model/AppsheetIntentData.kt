package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model

/** What an Appsheet page was opened with. */
class AppsheetIntentData {
    var asIntentData: AsIntentData? = null
}

/** The rows of each sheet read so far, by table id. */
class AsIntentData {
    var asKeyData: LinkedHashMap<String, List<List<String>>>? = null
}
