/*
 * Checked exception for a failure while downloading the media files.
 */
package com.bradatra.android.downloader.exceptions;

public final class MediaDownloadException extends Exception {
    public MediaDownloadException() {
        super("Error while downloading media files");
    }
}
