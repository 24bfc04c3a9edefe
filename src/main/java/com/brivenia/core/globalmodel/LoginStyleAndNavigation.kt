package com.brivenia.core.globalmodel

import android.graphics.Color

/**
 * The login page's style: colours as "#rrggbb" strings (and the ints that they parse to), fonts, text sizes,
 * indents (gravities), the login layout type, the heading lines and the logo's URL.
 */
data class LoginStyleAndNavigation(
    val loginLayout: Int? = null,
    val loginHeading: List<String>? = null,
    val headingFont: String? = null,
    val headingTextSize: String? = null,
    val headingTextColor: String? = null,
    val headingIndent: String? = null,
    val contentFont: String? = null,
    val contentTextSize: String? = null,
    val contentTextColor: String? = null,
    val contentIndent: String? = null,
    val signupTextIndent: String? = null,
    val buttonFont: String? = null,
    val buttonTextSize: String? = null,
    val buttonTextColor: String? = null,
    val buttonBgColor: String? = null,
    val fieldTextColor: String? = null,
    val fieldBgColor: String? = null,
    val loginBorderColor: String? = null,
    val iconBgColor: String? = null,
    val iconTextColor: String? = null,
    val hyperLinkColor: String? = null,
    val transParentColorValue: String? = "#00000000",
    val logoImage: String? = null,
) {
    val buttonBgColorCode: Int get() = colorOf(buttonBgColor) ?: 0
    val loginBorderColorValueInt: Int get() = colorOf(loginBorderColor) ?: 0
    val transParentColorCode: Int get() = colorOf(transParentColorValue) ?: 0
    val hyperLinkColorCode: Int get() = colorOf(hyperLinkColor) ?: 0
    val fieldTextColorInt: Int? get() = colorOf(fieldTextColor)
    val fieldBgColorInt: Int? get() = colorOf(fieldBgColor)
    val contentTextColorInt: Int? get() = colorOf(contentTextColor)

    /** The field text colour at half opacity, for hints. */
    val fieldTextColorWithOpacityInt: Int? get() = fieldTextColorInt?.let { withAlpha(it, 0x80) }

    /** The content text colour at a fifth of its opacity, for dividers. */
    val contentTextColorWithAlpha: Int get() = contentTextColorInt?.let { withAlpha(it, 0x33) } ?: 0

    private fun withAlpha(color: Int, alpha: Int) = (color and 0xFFFFFF) or (alpha shl 24)

    private fun colorOf(color: String?): Int? = try {
        color?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
