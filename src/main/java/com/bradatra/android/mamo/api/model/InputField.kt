/*
 * Describes one form input as a Parcelable value, so it can be written into an Android Parcel and
 * rebuilt from one. writeToParcel writes the three strings first. It then writes each nullable
 * field as a presence flag followed by its value. CREATOR.createFromParcel reads that same
 * sequence back in the same order, so any change on one side must be mirrored on the other. Nested
 * Validation and PickerValue lists are written and read through their own writeToParcel and
 * CREATOR.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class InputField(
    val inputType: String,
    var placeholder: String,
    val key: String,
    val required: Boolean?,
    val secureEntry: Boolean?,
    val validations: List<Validation>?,
    val pickerValues: List<PickerValue>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inputType)
        dest.writeString(placeholder)
        dest.writeString(key)
        // A nullable Boolean takes one or two ints: a lone 0 for null, or 1 followed by 1 or 0 for
        // true or false; for example, false writes 1, 0.
        if (required != null) {
            dest.writeInt(1)
            dest.writeInt(if (required) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (secureEntry != null) {
            dest.writeInt(1)
            dest.writeInt(if (secureEntry) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Lists write a presence flag, then the size, then each element, so the reader knows how
        // many entries to parse; an empty list writes 1, 0.
        if (validations != null) {
            dest.writeInt(1)
            dest.writeInt(validations.size)
            validations.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        if (pickerValues != null) {
            dest.writeInt(1)
            dest.writeInt(pickerValues.size)
            pickerValues.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputField> = object : Parcelable.Creator<InputField> {
            // Reads fields in exactly the order writeToParcel wrote them; a null in any of the
            // first three string slots makes the !! throw.
            override fun createFromParcel(source: Parcel): InputField =
                InputField(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        List(size) { Validation.CREATOR.createFromParcel(source) }
                    } else {
                        null
                    },
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        List(size) { PickerValue.CREATOR.createFromParcel(source) }
                    } else {
                        null
                    }
                )

            override fun newArray(size: Int): Array<InputField?> = arrayOfNulls(size)
        }
    }
}
