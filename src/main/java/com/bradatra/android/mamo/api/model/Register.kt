/*
 * Models a registration form as a SignInMethod, adding button labels and a list of input groups,
 * and makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * fields, then the group count, then each group's own parcel data, and Creator reads them back in
 * the same order.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class Register(override val title: String,
                         override val subtitle: String?,
                         override val url: String,
                         override val httpMethod: String,
                         val doneLabel: String,
                         val nextLabel: String?,
                         val inputGroups: List<InputGroup>
) : SignInMethod, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(url)
        parcel.writeString(httpMethod)
        parcel.writeString(doneLabel)
        parcel.writeString(nextLabel)
        // The count goes before the groups so the reader knows how many InputGroup records follow;
        // an empty list writes 0 and nothing after it.
        parcel.writeInt(inputGroups.size)
        inputGroups.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Register> {
        override fun createFromParcel(`in`: Parcel): Register {
            // Parcel fields carry no names, so these reads must mirror the write order in
            // writeToParcel exactly.
            val title = `in`.readString()
            val subtitle = `in`.readString()
            val url = `in`.readString()
            val httpMethod = `in`.readString()
            val doneLabel = `in`.readString()
            val nextLabel = `in`.readString()
            var size = `in`.readInt()
            val inputGroups = ArrayList<InputGroup>(size)
            // Counts down from the size written by writeToParcel, so a size of 2 reads two groups
            // and 0 reads none.
            while (size != 0) {
                inputGroups.add(InputGroup.CREATOR.createFromParcel(`in`))
                size--
            }
            return Register(title, subtitle, url, httpMethod, doneLabel, nextLabel, inputGroups)
        }

        override fun newArray(size: Int): Array<Register?> {
            return arrayOfNulls(size)
        }
    }
}
