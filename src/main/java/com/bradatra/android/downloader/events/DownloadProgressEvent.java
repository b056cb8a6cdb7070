/*
 * Immutable value event carrying an asset id and its download progress percentage.
 */
package com.bradatra.android.downloader.events;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressEvent extends DownloadEvent {
    private final String assetId;
    private final int progressPercent;

    public DownloadProgressEvent(String assetId, int progressPercent) {
        super(null);
        // A null asset id throws here, so the null branch in hashCode is unused for constructed
        // events; the percentage is stored with no range check.
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        this.assetId = assetId;
        this.progressPercent = progressPercent;
    }

    public final String getAssetId() {
        return this.assetId;
    }

    public final int getProgressPercent() {
        return this.progressPercent;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Equality needs both asset id and percentage to match, so each progress step is a
            // distinct value.
            return (obj instanceof DownloadProgressEvent) && Intrinsics.areEqual(this.assetId, ((DownloadProgressEvent) obj).assetId) && this.progressPercent == ((DownloadProgressEvent) obj).progressPercent;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String str = this.assetId;
        // For asset id "a" (hash 97) at 50 percent this gives 97 * 31 + 50 = 3057.
        return (((str != null ? str.hashCode() : 0) * 31) + this.progressPercent);
    }

    public String toString() {
        return "DownloadProgressEvent(assetId=" + this.assetId + ", progressPercent=" + this.progressPercent + ")";
    }
}
