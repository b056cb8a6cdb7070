/*
 * Authentication failure thrown as an Exception, carrying a numeric code and per-input errors.
 */
package com.bradatra.android.mamo.api.model

data class AuthenticationError(
        override val message: String,
        val code: Int,
        val errors: List<InputError>
) : Exception(message)
