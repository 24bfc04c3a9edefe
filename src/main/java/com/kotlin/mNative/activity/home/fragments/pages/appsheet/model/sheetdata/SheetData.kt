package com.kotlin.mNative.activity.home.fragments.pages.appsheet.model.sheetdata

/** The Sheets API's answer to a batchGet: the rows of each range asked for. */
class SheetData(val valueRanges: List<ValueRange>? = null)

class ValueRange(val range: String? = null, val values: ArrayList<List<String>>? = null)
