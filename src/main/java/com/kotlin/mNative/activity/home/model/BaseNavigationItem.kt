package com.kotlin.mNative.activity.home.model

/** An entry of a side menu: its id says what a tap does. */
class BaseNavigationItem(var id: Int? = null, var title: String? = null)
