package com.kotlin.mNative.activity.login.model

/** The login page's settings, as a binding variable; the login page binding takes it and keeps nothing of it. */
class Login
