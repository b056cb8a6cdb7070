/*
 * Checked exception for a requested download quality that is not supported.
 */
package com.bradatra.android.downloader.exceptions;

public final class QualityNotSupportedException extends Exception {
    public QualityNotSupportedException() {
        super("Requested download quality is not supported");
    }
}
