/*
 * Pairs a pattern string with a message and can be passed through a Parcel, writing and reading
 * both fields in the same order.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class Validation(
    val pattern: String,
    val message: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pattern)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<Validation> {
        override fun createFromParcel(parcel: Parcel): Validation {
            // requireNotNull throws IllegalArgumentException if either string reads back as null.
            return Validation(
                requireNotNull(parcel.readString()),
                requireNotNull(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<Validation?> {
            return arrayOfNulls(size)
        }
    }
}
