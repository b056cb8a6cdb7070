/*
 * Pairs a field string with a reason string as an immutable value.
 */
package com.bradatra.android.mamo.api.model

data class InputError(
    val field: String,
    val reason: String
)
