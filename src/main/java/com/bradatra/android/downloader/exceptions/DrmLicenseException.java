/*
 * Checked exception for an unspecified failure while fetching a DRM license.
 */
package com.bradatra.android.downloader.exceptions;

public final class DrmLicenseException extends Exception {
    public DrmLicenseException() {
        super("Unknown error while fetching DRM license");
    }
}
