package com.kotlin.mNative.activity.login.model

/** The login page's texts as the page's settings give them. */
data class LoginPageLoadModel(
    val loginbtntext: String? = null,
    val btntouchText: String? = null,
    val rememberMeText: String? = null,
    val emailHint: String? = null,
    val passwordHint: String? = null,
    val btnFacebookText: String? = null,
    val signintext: String? = null,
    val emptyEmailText: String? = null,
    val btnGoogleText: String? = null,
    val socialLoginVisible: Boolean? = null,
)
