/*
 * Pairs a display string with its underlying value and makes the pair Parcelable so it can be
 * passed between Android components.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class PickerValue(val localizedValue: String, val value: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in Creator.createFromParcel:
        // localizedValue first, then value.
        parcel.writeString(localizedValue)
        parcel.writeString(value)
    }

    override fun describeContents(): Int =
        0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PickerValue> {
        override fun createFromParcel(`in`: Parcel) =
            PickerValue(`in`.readString(), `in`.readString())

        override fun newArray(size: Int): Array<PickerValue?> =
            arrayOfNulls(size)
    }
}
