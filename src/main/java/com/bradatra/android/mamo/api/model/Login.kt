/*
 * Represents a sign-in method that carries labels and a list of input fields, and is parcelable
 * through an Android Parcel. writeToParcel writes the six strings in declaration order, then the
 * field count and each InputField, and CREATOR reads them back in that order.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcel
import android.os.Parcelable

data class Login(
    override val title: String,
    override val subtitle: String?,
    override val url: String,
    override val httpMethod: String,
    val doneLabel: String,
    val nextLabel: String,
    val inputFields: List<InputField>
) : SignInMethod {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(url)
        dest.writeString(httpMethod)
        dest.writeString(doneLabel)
        dest.writeString(nextLabel)
        // The list has no null marker, only a size prefix that lets the reader rebuild it, so an
        // empty list writes a single 0.
        dest.writeInt(inputFields.size)
        inputFields.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Login> = object : Parcelable.Creator<Login> {
            // Only subtitle may come back null; every other string read uses !! and throws on a
            // null.
            override fun createFromParcel(source: Parcel): Login {
                return Login(
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    List(source.readInt()) { InputField.CREATOR.createFromParcel(source) }
                )
            }

            override fun newArray(size: Int): Array<Login?> = arrayOfNulls(size)
        }
    }
}
