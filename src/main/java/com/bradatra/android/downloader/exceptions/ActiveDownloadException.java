/*
 * Checked exception signalling that another download is in progress, so a new one cannot start.
 */
package com.bradatra.android.downloader.exceptions;

public final class ActiveDownloadException extends Exception {
    public ActiveDownloadException() {
        super("There is an active download ongoing. Wait for it to finish or pause it to start a new download.");
    }
}
