/*
 * Holds one string, primaryParameter, which defaults to the literal text "primaryParameter".
 */
package com.bradatra.android.mamo.api.model

data class OfflineDownload(val primaryParameter: String = "primaryParameter")
