/*
 * Checked exception for authentication failures, carrying either a caller's message or a default
 * connectivity hint.
 */
package com.bradatra.android.downloader.exceptions;

public final class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException() {
        super("Authentication error. Verify Internet connection");
    }
}
