/*
 * Static helpers that take their receiver as the first argument. They read and write the download
 * quality stored under download.quality, remove a downloaded asset whose state is 1, and tell
 * whether any downloads exist. The helpers share no state.
 */
package com.bradatra.android.mamo.downloads.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.common.preferences.AppPreferences;

import java.util.Collection;
import java.util.List;

public final class DownloadExtensionsKt {

    public static final int getDownloadQuality(AppPreferences receiver$0, Context context) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Returns 0 when the quality has never been set.
        return receiver$0.getPreferences(context).getInt("download.quality", 0);
    }

    public static final void deleteIfCompleted(AssetDownloader receiver$0, String assetId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        DownloadedAsset downloadedAsset = receiver$0.getAsset(assetId);
        // A missing asset or any state other than 1 leaves the asset alone.
        if (downloadedAsset != null && downloadedAsset.getState() == 1) {
             // A running download's service is stopped first, or it goes on writing the deleted files.
             receiver$0.pause(assetId);
             receiver$0.deleteAsset(assetId);
        }

    }

    public static final void setDownloadQuality(AppPreferences receiver$0, Context context, int quality) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getDownloadQuality sees the new value.
        receiver$0.getPreferences(context).edit().putInt("download.quality", quality).apply();
    }

    public static final boolean hasDownloads(Context receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        // A fresh downloader is created on each call; a null or empty list gives false.
        List<DownloadedAsset> downloads= (List)(new AssetDownloader(receiver$0, true).getDownloadedAssets());
        return downloads != null && !((Collection)downloads).isEmpty();
    }

}
