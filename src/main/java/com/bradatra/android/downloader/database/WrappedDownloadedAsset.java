/*
 * Immutable value holding the asset ID, title and progress copied from a DownloadedAsset. equals,
 * hashCode and toString are all based on those three fields. The constructors throw when the asset
 * ID or title is null.
 */
package com.bradatra.android.downloader.database;

import kotlin.jvm.internal.Intrinsics;

public final class WrappedDownloadedAsset {

    private final String assetId;
    private final String title;
    private final int progress;

    public WrappedDownloadedAsset(DownloadedAsset asset) {
        // Reads the package-private fields of DownloadedAsset directly.
        this(asset.assetId, asset.title, asset.progress);
    }

    public WrappedDownloadedAsset(String assetId, String title, int progress) {
        // Kotlin's checkParameterIsNotNull throws when the value is null, so neither field can
        // ever be null.
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.assetId = assetId;
        this.title = title;
        this.progress = progress;
    }

    public final String getAssetId() {
        return assetId;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Any other type, or any difference in the three
        // fields, returns false.
        if (this != o) {
            if (o instanceof WrappedDownloadedAsset) {
                WrappedDownloadedAsset other = (WrappedDownloadedAsset) o;
                if (Intrinsics.areEqual((Object) assetId, (Object) other.assetId)
                    && Intrinsics.areEqual((Object) title, (Object) other.title)
                    && progress == other.progress) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = assetId;
        int result = value != null
            ? value.hashCode()
            : 0;
        value = title;
        // Combines the fields as (hash(assetId)*31 + hash(title))*31 + progress. For example,
        // hashes 2 and 3 with progress 5 give (2*31+3)*31+5 = 2020.
        result = (result * 31 + (value != null
            ? value.hashCode()
            : 0)) * 31 + progress;
        return result;
    }

    @Override
    public String toString() {
        return "WrappedDownloadedAsset(assetId=" + assetId + ", title=" + title + ", progress=" + progress + ")";
    }
}
