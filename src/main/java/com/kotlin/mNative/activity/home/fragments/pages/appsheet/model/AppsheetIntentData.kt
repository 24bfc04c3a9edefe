package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model

/** What an Appsheet page was opened with. */
class AppsheetIntentData
