package com.kotlin.mNative.activity.home.fragments.pages.photo.model

/** A photo or photoset of the Flickr page: its id and caption, and its image. */
class PhotoItem(val identifire: String?, val textOnImage: String?, val imageUrl: String? = null)

class GridViewPhotoAdapterModel(val items: List<PhotoItem>)

/** The photo page's settings: its texts by key. */
class PhotoPageData(val languageSetting: Map<String, String>? = null)

fun PhotoPageData.getLanguageKey(key: String, default: String): String? = languageSetting?.get(key) ?: default
