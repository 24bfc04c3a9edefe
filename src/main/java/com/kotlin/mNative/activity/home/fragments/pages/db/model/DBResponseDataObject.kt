package com.kotlin.mNative.activity.home.fragments.pages.db.model

/** A database page's settings: its style. */
class DBResponseDataObject(val styleAndNavigation: DBStyleAndNavigation? = null)

/** The styles of a database page's labels (heading) and values (content): colour, size, font, alignment. */
class DBStyleAndNavigation(val heading: List<String?>? = null, val content: List<String?>? = null)
