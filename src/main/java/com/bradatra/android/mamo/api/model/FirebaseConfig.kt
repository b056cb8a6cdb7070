/*
 * Carries six Firebase client settings as one value; each is a required, non-null string.
 */
package com.bradatra.android.mamo.api.model

data class FirebaseConfig(
    val gcmSenderId: String,
    val apiKey: String,
    val clientId: String,
    val databaseURL: String,
    val applicationId: String,
    val storageBucket: String
)
