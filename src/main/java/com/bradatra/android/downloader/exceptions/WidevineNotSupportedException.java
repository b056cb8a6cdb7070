/*
 * Checked exception for a device without Widevine DRM support.
 */
package com.bradatra.android.downloader.exceptions;

public final class WidevineNotSupportedException extends Exception {
    public WidevineNotSupportedException() {
        super("Device does not support Widevine DRM");
    }
}
