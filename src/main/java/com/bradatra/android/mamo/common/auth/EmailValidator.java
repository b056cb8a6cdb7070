/*
 * Checks a string against Android's built-in email address pattern.
 */
package com.bradatra.android.mamo.common.auth;

import android.util.Patterns;

/**
 * Accepts an address of the usual user@domain.tld form.
 */
public final class EmailValidator {
    public static final EmailValidator INSTANCE = new EmailValidator();

    private EmailValidator() {
    }

    public final boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
