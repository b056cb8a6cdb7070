/*
 * Immutable value event reporting that downloading an asset failed, carrying the asset id and the
 * exception.
 */
package com.bradatra.android.downloader.events;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailedEvent extends DownloadEvent {
    private final String assetId;
    private final Exception exception;

    public DownloadFailedEvent(String assetId, Exception exception) {
        super(null);
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // Both fields are checked non-null here, so the null fallbacks in hashCode do not occur
        // for constructed events.
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        this.assetId = assetId;
        this.exception = exception;
    }

    public final String getAssetId() {
        return this.assetId;
    }

    public final Exception getException() {
        return this.exception;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DownloadFailedEvent) {
                DownloadFailedEvent downloadFailedEvent = (DownloadFailedEvent) obj;
                // Exceptions compare with their own equals, which for Throwable is identity, so
                // two failures holding separate but similar exception objects are not equal.
                if (Intrinsics.areEqual(this.assetId, downloadFailedEvent.assetId) && Intrinsics.areEqual(this.exception, downloadFailedEvent.exception)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.assetId;
        int i = 0;
        // The hash combines both fields as 31 * hash(assetId) + hash(exception), matching the
        // fields that equals compares.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Exception exception = this.exception;
        if (exception != null) {
            i = exception.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "DownloadFailedEvent(assetId=" + this.assetId + ", exception=" + this.exception + ")";
    }
}
