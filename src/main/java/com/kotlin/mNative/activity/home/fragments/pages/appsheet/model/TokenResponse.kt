package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model

/** The Google token that the Appsheet page reads its spreadsheet with. */
class TokenResponse(val access_token: String? = null)
