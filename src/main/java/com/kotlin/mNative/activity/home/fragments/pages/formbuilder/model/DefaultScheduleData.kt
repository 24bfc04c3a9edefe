package com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.DefaultScheduleDataCreator

/** A working-hours slot of a day, as the page JSON gives it and the schedule sheet keeps it. */
class DefaultScheduleData(val startTime: String?, val endTime: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents() = 0

    override fun toString() = "$startTime - $endTime"

    companion object {
        @JvmField
        val CREATOR = DefaultScheduleDataCreator()
    }
}
