/*
 * Rebuilds DefaultScheduleData objects from a Parcel by handing the whole parcel to the class's
 * own constructor, and creates null-filled arrays of a requested size.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.kotlin.mNative.activity.home.fragments.pages.formbuilder.model.DefaultScheduleData

class DefaultScheduleDataCreator : Parcelable.Creator<DefaultScheduleData> {

    override fun createFromParcel(parcel: Parcel): DefaultScheduleData = DefaultScheduleData(parcel)

    override fun newArray(size: Int): Array<DefaultScheduleData?> = arrayOfNulls(size)
}
