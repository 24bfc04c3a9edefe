package com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model

import java.io.File

/** A form page as the page JSON gives it: its forms, the page settings and the language. */
class FormResponse(val list: List<FormPageItem>? = null, val lang: String? = null, val pageSettings: PageSettings? = null)

class PageSettings(val layout: String? = null)

/** One form of the page; [identifire] names its kind: quote, app (appointment), custom, contractform or nested. */
class FormPageItem(
    val identifire: String? = null,
    val fields: List<FieldItem>? = null,
    val nestedData: List<NestedStep>? = null,
    val provideSubject: String? = null,
    val payStatus: Int? = null,
    val appointmentEmail: String? = null,
    val appointmentSubject: String? = null,
    val provideName: String? = null,
    val appScheduleFormat: Int? = null,
    val payOption: String? = null,
    val customerAmount: String? = null,
    val baseAmount: String? = null,
    val currencySymbol: String? = null,
    val provideSubmissionEmailSub: String? = null,
    val enableDigitalSign: Int? = null,
    val contractData: List<CustomMultiItem>? = null,
    val requestEmail: String? = null,
    val mailHeadingText: String? = null,
    val enableUserEmail: String? = null,
    val submissionErrorMsg: String? = null,
    val provideRequestEmail: String? = null,
    val provideMailHeadingText: String? = null,
    val provideEnableUserEmail: String? = null,
    val faxCredentials: String? = null,
    val signHereText: String? = null,
    val languageSetting: FormLanguageSetting? = null
)

/** A step of a nested form: its fields and the step that follows ("next", "submit" or a step name such as "step3"). */
class NestedStep(val nextStep: String? = null, val customData: List<FieldItem>? = null)

/** A row of the form. [file] and the images' files are the user's chosen files, never read from JSON. */
class FieldItem(
    var fieldTypeId: Int? = null,
    var fieldValue: String? = null,
    val fieldLabel: String? = null,
    val isRequired: Boolean = false,
    var multipleImage: List<ImageItem>? = null
) {
    @Transient
    var file: File? = null

    override fun toString() = "FieldItem(fieldTypeId=$fieldTypeId, fieldLabel=$fieldLabel, fieldValue=$fieldValue, file=$file)"
}

class ImageItem {
    @Transient
    var file: File? = null
}

class CustomMultiItem(val name: String? = null)

class SignatureData(val bytes: ByteArray?)

@Suppress("PropertyName")
class FormLanguageSetting(
    val app_schedule: String? = null,
    val app_monday: String? = null,
    val app_tuesday: String? = null,
    val app_wednesday: String? = null,
    val app_thursday: String? = null,
    val app_friday: String? = null,
    val app_saturday: String? = null,
    val app_sunday: String? = null
)
