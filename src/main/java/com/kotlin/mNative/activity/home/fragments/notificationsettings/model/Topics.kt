package com.kotlin.mNative.activity.home.fragments.notificationsettings.model

/** A notification topic; isSubscribed is "1" or "0". */
class Topics(var name: String? = null, var isSubscribed: String? = null, var isSubscriptionVisible: Boolean = false)
