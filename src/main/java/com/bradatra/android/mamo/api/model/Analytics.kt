/*
 * Analytics settings model listing provider names as plain strings, in order.
 */
package com.bradatra.android.mamo.api.model

data class Analytics(
    val providers: List<String>
)
