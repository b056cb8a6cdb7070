package com.bradatra.android.mamo.api.model

/**
 * Without an argument, primaryParameter holds the literal text "primaryParameter".
 */
data class KeywordSearch(val primaryParameter: String = "primaryParameter")
