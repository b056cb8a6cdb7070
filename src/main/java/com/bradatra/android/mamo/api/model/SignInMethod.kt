/*
 * Describes a sign-in option as Parcelable data: url and HTTP method, a title and a nullable
 * subtitle.
 */
package com.bradatra.android.mamo.api.model

import android.os.Parcelable

/**
 * Implementations are Parcelable, so each one must provide writeToParcel and a CREATOR.
 */
interface SignInMethod : Parcelable {
    val httpMethod: String

    val subtitle: String?

    val title: String

    val url: String
}
