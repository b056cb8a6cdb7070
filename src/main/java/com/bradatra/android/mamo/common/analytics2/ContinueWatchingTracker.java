/*
 * Singleton that reports Continue Watching clicks under the component "ContinueWatching" through
 * the shared ClickTracker paths.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinueWatchingTracker extends ClickTracker {

    public static final ContinueWatchingTracker INSTANCE = new ContinueWatchingTracker();
    // Callers read the single tracker as instance too.
    public static final ContinueWatchingTracker instance = INSTANCE;

    private ContinueWatchingTracker() {
    }

    public final void trackContinueWatchingList() {
        // Mask 12 clears both id and extras, so only the element names the event.
        ClickTracker.trackNavigationClick$default(this, "ContinueWatching", "continue_watching_list", null, null, 12, null);
    }

    public final void trackContinueWatchingAsset(@NotNull String assetId, @Nullable String assetType) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // The category kind is sent as the event id, assetId under viewableId and assetType under
        // the playableId extra; mask 32 leaves collectionId null.
        ClickTracker.trackAssetClick$default(this, "ContinueWatching", "asset", Kind.CATEGORY_CONTINUE_WATCHING.toString(), assetId, assetType, null, 32, null);
    }

}
