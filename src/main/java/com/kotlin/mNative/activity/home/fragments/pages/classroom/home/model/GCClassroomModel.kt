package com.kotlin.mNative.activity.home.fragments.pages.classroom.home.model

/** The course the user opened. */
class GCClassroomModel {
    var courseName: String? = null
}
