/*
 * Groups welcome-screen labels; only footerLabel is non-nullable.
 */
package com.bradatra.android.mamo.api.model

data class Welcome(
    val label: String?,
    val signupLabel: String?,
    val loginLabel: String?,
    val footerLabel: String,
    val footerLink: FooterLink?
)
