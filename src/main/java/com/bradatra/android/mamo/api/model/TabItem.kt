/*
 * Describes a tab by title, type, optional icon URL and identifier, and can be passed through an
 * Android Parcel.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class TabItem(
    val title: String,
    val type: String,
    val iconUrl: String?,
    val identifier: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because a Parcel is read back
     * sequentially.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(iconUrl)
        parcel.writeString(identifier)
    }

    companion object CREATOR : Parcelable.Creator<TabItem> {
        override fun createFromParcel(parcel: Parcel): TabItem {
            // A null title or type read back here throws a NullPointerException.
            return TabItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TabItem?> {
            return arrayOfNulls(size)
        }
    }

}
