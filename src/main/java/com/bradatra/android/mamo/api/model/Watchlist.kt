/*
 * Carries one parameter name, which defaults to the literal "primaryParameter".
 */
package com.bradatra.android.mamo.api.model

data class Watchlist(
    val primaryParameter: String = "primaryParameter"
)
