/*
 * Wraps one required, non-null string named android in an immutable value.
 */
package com.bradatra.android.mamo.api.model

data class ForceUpdate(
        val android: String
)
