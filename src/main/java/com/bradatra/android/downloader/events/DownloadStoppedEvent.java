/*
 * Immutable value event saying an asset's download was stopped; its equality, hash and string form
 * use only the asset id.
 */
package com.bradatra.android.downloader.events;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoppedEvent extends DownloadEvent {
    private final String assetId;

    public DownloadStoppedEvent(String assetId) {
        super(null);
        // A null asset id throws here, so the null fallback in hashCode never applies to a
        // constructed event.
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        this.assetId = assetId;
    }

    public final String getAssetId() {
        return this.assetId;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DownloadStoppedEvent) && Intrinsics.areEqual(this.assetId, ((DownloadStoppedEvent) obj).assetId);
        } else {
            return true;
        }
    }

    public int hashCode() {
        String str = this.assetId;
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        return "DownloadStoppedEvent(assetId=" + this.assetId + ")";
    }
}
