package com.bradatra.android.downloader.util;

/**
 * This interface is used to enable logging from the Downloader.
 */
public interface Logger {

    /**
     * Posts a message to log.
     *
     * @param message Message text.
     */
    void log(String message);

    /**
     * Posts a message with an exception to log.
     *
     * @param message   Message text.
     * @param throwable Log Exception.
     */
    void log(String message, Throwable throwable);
}
