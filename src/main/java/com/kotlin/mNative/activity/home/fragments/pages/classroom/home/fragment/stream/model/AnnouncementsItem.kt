package com.kotlin.mNative.activity.home.fragments.pages.classroom.home.fragment.stream.model

/** An announcement of a Google Classroom course. */
data class AnnouncementsItem(val id: String? = null, val courseId: String = "", val text: String? = null)
