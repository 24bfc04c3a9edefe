package com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model

/** The server's answer to an appointment submit; status "1" is a booked appointment, "0" a failure. */
data class AppointmentFormUploadResponse(val status: String? = null, val msg: String? = null)

data class SubmitAppointmentFormResponse(val response: AppointmentFormUploadResponse)
