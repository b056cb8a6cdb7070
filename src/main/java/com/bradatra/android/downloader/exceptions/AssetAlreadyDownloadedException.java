/*
 * Checked exception signalling that the asset was already downloaded or its download already
 * began.
 */
package com.bradatra.android.downloader.exceptions;

public final class AssetAlreadyDownloadedException extends Exception {
    public AssetAlreadyDownloadedException() {
        super("Asset already downloaded or started downloading. Try resuming the download or delete it first.");
    }
}
