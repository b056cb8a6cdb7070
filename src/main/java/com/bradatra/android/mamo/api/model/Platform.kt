/*
 * Describes one platform's URL and whether registration is enabled there.
 */
package com.bradatra.android.mamo.api.model

data class Platform(val url: String, val registerEnabled: Boolean)
