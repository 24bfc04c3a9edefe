package com.kotlin.mNative.activity.home.fragments.pages.textPage.model.response

import com.kotlin.mNative.activity.home.fragments.pages.textPage.model.TextPageItem

/** A text page: its blocks, and whether media goes above the text ("top") or below. */
class TextPageResponse(
    val textpageList: List<TextPageItem>? = null,
    val textPageStyle: String? = null,
    val styleAndNavigation: TextPageStyle? = null
)

/** A text page's styles; content is the text's colour, size, font and alignment. */
class TextPageStyle(
    val iconBgColor: String? = null,
    val iconColor: String? = null,
    val content: List<String?>? = null,
    val contentTextAlignment: String? = null,
    val contentTextSize: String? = null,
    val contentTextColor: String? = null,
    val contentFont: String? = null
)
