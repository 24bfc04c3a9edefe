package com.brivenia.core.activity

/** How the app lays out its pages (the manifest's layout names, in any case). */
enum class CoreAppyLayoutType {
    LIST, MATRIX, IMAGE_MATRIX, SLIDE_OUT, BOTTOM, ADVANCE_BOTTOM_LAYOUT, NOTCH_REGULAR_BOTTOM_LAYOUT;

    companion object {
        @JvmStatic
        fun from(name: String?) = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
