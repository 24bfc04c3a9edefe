package com.kotlin.mNative.activity.home.fragments.pages.document.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A drive account (or a document) that the document page lists. */
class DocumentDriveItem {
    var name: String? = null
    var iconName: String? = null
    var iconType: String? = null
    var clientId: String? = null
    var email: String? = null
    var secretKey: String? = null
    var token: String? = null
    var type: String? = null
}

class DefaultGoogleDriveListItem(val name: String? = null, val clientId: String? = null, val email: String? = null, val secretKey: String? = null,
                                 val token: String? = null, val type: String? = null)

class OneDriveListItem(val name: String? = null, val clientId: String? = null, val email: String? = null, val secretKey: String? = null,
                       val token: String? = null, val type: String? = null)

/** The document page: its accounts under Google Drive, the app's own Google Drive and OneDrive. */
class DocumentPageResponse(
    val extention: DocumentExtention? = null,
    val styleAndNavigation: DocumentStyle? = null,
    val googleDrive: DriveList<Any?> = DriveList(),
    val defaultGoogleDrive: DriveList<DefaultGoogleDriveListItem?> = DriveList(),
    val oneDrive: DriveList<OneDriveListItem?> = DriveList(),
    val show404Page: String? = null
)

class DriveList<T>(val list: List<T>? = null)

/** The page's document settings and style, handed on to the pages it opens. */
@Parcelize
class DocumentExtention : Parcelable

@Parcelize
class DocumentStyle : Parcelable
