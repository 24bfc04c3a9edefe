package com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.classes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A Google Classroom course the user is enrolled in. */
@Parcelize
data class GCCoursesItem(val id: String? = null, val name: String? = null, val section: String? = null) : Parcelable
