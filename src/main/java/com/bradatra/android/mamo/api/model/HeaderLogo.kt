/*
 * Wraps one string field, png, as an immutable header logo value.
 */
package com.bradatra.android.mamo.api.model

data class HeaderLogo(val png: String)
