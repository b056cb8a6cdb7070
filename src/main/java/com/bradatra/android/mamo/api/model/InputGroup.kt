/*
 * Implements Parcelable by hand: writeToParcel and the CREATOR in the companion object mirror each
 * other, and each InputField is written and read inline through its own writeToParcel and CREATOR.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of a sign-in or sign-up form: a title, an optional subtitle and its input fields.
 */
data class InputGroup(val title: String, val subtitle: String?, val inputFields: List<InputField>) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: title, subtitle, then the count of fields and
     * each field inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(inputFields.size)
        // Each field gets flags 0 rather than the caller's flags.
        inputFields.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputGroup> = object : Parcelable.Creator<InputGroup> {
            // Constructor arguments are evaluated left to right, so the reads follow write order;
            // readString()!! throws if the title slot holds null, and List(n) reads exactly n
            // fields.
            override fun createFromParcel(source: Parcel): InputGroup =
                InputGroup(
                    source.readString()!!,
                    source.readString(),
                    List(source.readInt()) { InputField.CREATOR.createFromParcel(source) }
                )

            override fun newArray(size: Int): Array<InputGroup?> = arrayOfNulls(size)
        }
    }
}
