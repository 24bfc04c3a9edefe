package com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.coursework.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A course's material: its title and the link that opens it. */
@Parcelize
data class GCMaterialsItem(val title: String? = null, val alternateLink: String? = null) : Parcelable
