package com.kotlin.mNative.activity.home.fragments.pages.textPage.model

/** A block of a text page: its HTML summary and the media it shows (fileType image, youtube, vimeo, video or customvideourl). */
data class TextPageItem(
    val summary: String? = null,
    val fileType: String? = null,
    val share: Int? = null,
    val image: String? = null,
    val videoUrl: String? = null,
    val customVideoUrlThumbImage: String? = null
)
