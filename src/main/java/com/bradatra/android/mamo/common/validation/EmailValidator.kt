package com.bradatra.android.mamo.common.validation

/**
 * Checks that a text is an e-mail address before it is sent, with the same pattern the sign-up
 * form uses for its e-mail field.
 */
object EmailValidator {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@([A-Za-z0-9-]+\\.)+([A-Za-z0-9]{2,12})$")

    fun isValid(email: String?): Boolean = email != null && EMAIL.matches(email.trim())
}
