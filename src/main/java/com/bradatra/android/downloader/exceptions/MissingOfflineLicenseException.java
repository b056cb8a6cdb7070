/*
 * Checked exception for a preflight response that lacks an offline DRM license URL.
 */
package com.bradatra.android.downloader.exceptions;

public final class MissingOfflineLicenseException extends Exception {
    public MissingOfflineLicenseException() {
        super("Missing offline DRM license url from preflight, asset might not have offline permission");
    }
}
