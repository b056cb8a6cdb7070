/*
 * Checked exception for having no active network connection.
 */
package com.bradatra.android.downloader.exceptions;

public final class NoNetworkException extends Exception {
    public NoNetworkException() {
        super("No active network connection. Verify Internet connection.");
    }
}
