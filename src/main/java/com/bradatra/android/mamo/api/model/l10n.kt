/*
 * Holds a language, its supported languages, a full string and a direction.
 */
package com.bradatra.android.mamo.api.model

data class l10n(
    val language: String,
    val supportedLanguages: List<String>,
    val full: String,
    val direction: String
)
