/*
 * Ad settings model whose single string field defaults to its own name.
 */
package com.bradatra.android.mamo.api.model

data class Ads(
    val primaryParameter: String = "primaryParameter"
)
