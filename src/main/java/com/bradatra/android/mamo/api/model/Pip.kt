/*
 * Holds one string parameter that defaults to the text of its own property name.
 */
package com.bradatra.android.mamo.api.model

data class Pip(val primaryParameter: String = "primaryParameter")
