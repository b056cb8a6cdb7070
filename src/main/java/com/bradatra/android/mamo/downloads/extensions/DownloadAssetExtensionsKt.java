/*
 * Turns a downloaded asset's stored JSON metadata back into model objects using the shared default
 * Gson, and computes how many days remain on its license. Each function parses the metadata again
 * on every call, so nothing is cached between calls.
 */
package com.bradatra.android.mamo.downloads.extensions;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.util.concurrent.TimeUnit;

public final class DownloadAssetExtensionsKt {

    public static final VideoViewable toVideoViewable(DownloadedAsset $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        return MamoGsonFactory.getDefaultGson().fromJson($receiver.getSerializedMetadata(),
                VideoViewable.class);
    }

    public static final Show toShow(DownloadedAsset $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Gson gson = MamoGsonFactory.getDefaultGson();
        String serializedMetadata = $receiver.getSerializedMetadata();
        // Parsing against the interface type lets the concrete class of the result decide the
        // outcome: anything that is not a Show yields null.
        Object viewable = gson.fromJson(serializedMetadata, ViewableInterface.class);
        return viewable instanceof Show ? (Show) viewable : null;
    }

    // Whole days left until expiration, counting the current day.
    public static final long remainingDays(DownloadedAsset $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        // Example: an expiration 2 days 1 hour ahead is 176400 seconds, toDays truncates that to
        // 2, and adding one gives 3; because toDays truncates toward zero, an expiration less than
        // a day in the past still gives 1.
        return TimeUnit.SECONDS.toDays($receiver.getLicenseExpiration() - CommonUtilsKt.nowSeconds()) + 1;
    }
}
