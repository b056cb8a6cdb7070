/*
 * Chromecast settings model holding the receiver id as a non-null string.
 */
package com.bradatra.android.mamo.api.model

data class Chromecast(
    val receiverId: String
)
