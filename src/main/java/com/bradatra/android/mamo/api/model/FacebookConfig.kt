/*
 * Holds a Facebook application id and display name together as one immutable, non-null value.
 */
package com.bradatra.android.mamo.api.model

data class FacebookConfig(
    val applicationId: String,
    val displayName: String
)
