/*
 * Banner content model; each of its five string fields is nullable.
 */
package com.bradatra.android.mamo.api.model

data class Banner(
    val title: String?,
    val description: String?,
    val userTagPrefix: String?,
    val actionURL: String?,
    val actionTitle: String?
)
