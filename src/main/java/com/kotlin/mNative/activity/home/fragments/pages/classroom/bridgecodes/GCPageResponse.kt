package com.kotlin.mNative.activity.home.fragments.pages.classroom.bridgecodes

/** The Google Classroom page's settings: the styles and icons of its lists, its navigation rows and its texts. */
class GCPageResponse(
    val provideStyle: GCStyle = GCStyle(),
    val provideIcons: GCIcons = GCIcons(),
    val navigation: List<unnamed.ClassroomNavigationItem>? = null,
    val language: Map<String, String>? = null
)

class GCStyle(
    val provideBadgeBgColor: String? = null,
    val provideBadgeTextColor: String? = null,
    val provideBadgeColor: String? = null,
    val provideContentTextSize: String? = null
)

class GCIcons(val provideDeleteIcon: String? = null)
