/*
 * Holds a list of provider names as an immutable value.
 */
package com.bradatra.android.mamo.api.model

data class SocialLogin(
    val providers: List<String>
)
