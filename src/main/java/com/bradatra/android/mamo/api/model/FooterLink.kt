/*
 * Pairs an optional label with an optional URL; either one, or both, may be null.
 */
package com.bradatra.android.mamo.api.model

data class FooterLink(
    val label: String?,
    val url: String?
)
