/*
 * Checked exception for too little free storage on the device.
 */
package com.bradatra.android.downloader.exceptions;

public final class InsufficientStorageException extends Exception {
    public InsufficientStorageException() {
        super("Not enough available space on device");
    }
}
