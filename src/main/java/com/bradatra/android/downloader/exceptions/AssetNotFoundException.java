/*
 * Checked exception with a fixed message for an asset that was not found.
 */
package com.bradatra.android.downloader.exceptions;

public final class AssetNotFoundException extends Exception {
    public AssetNotFoundException() {
        super("Asset not found");
    }
}
