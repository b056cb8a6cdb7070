/*
 * Holds an optional opt-in flag, which is null when not given.
 */
package com.bradatra.android.mamo.api.model

data class Newsletter(val isDefaultOptIn: Boolean? = null)
