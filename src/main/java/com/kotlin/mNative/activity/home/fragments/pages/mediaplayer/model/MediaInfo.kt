/*
 * An artist and track name pair; either may be null.
 */
package com.kotlin.mNative.activity.home.fragments.pages.mediaplayer.model

data class MediaInfo(val artist: String?, val trackName: String?)
