/*
 * Singleton that reports the SixteenNine list and its asset clicks, built the same way as
 * ContinueWatchingTracker.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SixteenNineTracker extends ClickTracker {

    public static final SixteenNineTracker INSTANCE = new SixteenNineTracker();
    // Callers read the single tracker as instance too.
    public static final SixteenNineTracker instance = INSTANCE;

    private SixteenNineTracker() {
    }

    public final void trackSixteenNineListOpened() {
        // Mask 12 sends neither id nor extras.
        ClickTracker.trackNavigationClick$default(this, "SixteenNine", "sixteen_nine_list", null, null, 12, null);
    }

    public final void trackSixteenNineAssetClicked(@NotNull String assetId, @Nullable String assetType) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // The Kind category is the event id, assetId goes under viewableId and assetType under
        // playableId; mask 32 nulls collectionId.
        ClickTracker.trackAssetClick$default(this, "SixteenNine", "asset", Kind.CATEGORY_SIXTEEN_NINE.toString(), assetId, assetType, null, 32, null);
    }

}
