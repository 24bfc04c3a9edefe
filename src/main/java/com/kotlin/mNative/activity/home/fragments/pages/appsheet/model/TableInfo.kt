package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model

/** A table (sheet tab) of an Appsheet spreadsheet. */
class TableInfo(var sheetTitle: String? = null, var spreadsheetId: String? = null, var tableId: String? = null)
