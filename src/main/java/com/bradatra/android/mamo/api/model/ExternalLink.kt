/*
 * Immutable value pairing a required title and type with an optional target and feature key.
 */
package com.bradatra.android.mamo.api.model

data class ExternalLink(
    val title: String,
    val to: String?,
    val featureKey: String?,
    val type: String
)
