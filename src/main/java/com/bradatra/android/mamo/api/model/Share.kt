/*
 * Holds a single base URL, which may be null.
 */
package com.bradatra.android.mamo.api.model

data class Share(val baseUrl: String?)
