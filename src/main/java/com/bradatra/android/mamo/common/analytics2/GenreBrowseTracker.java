/*
 * Singleton that reports genre browsing under "GenreBrowse": opening a genre list is a navigation
 * click and picking an asset is an asset click.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GenreBrowseTracker extends ClickTracker {

    public static final GenreBrowseTracker INSTANCE = new GenreBrowseTracker();
    // Callers read the single tracker as instance too.
    public static final GenreBrowseTracker instance = INSTANCE;

    private GenreBrowseTracker() {
    }

    public final void trackGenreListOpened(@NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        // The collection id is the event id; mask 8 drops the extras.
        ClickTracker.trackNavigationClick$default(this, "GenreBrowse", "genre_list", collectionId, null, 8, null);
    }

    public final void trackGenreAssetClicked(@NotNull String viewableId, @NotNull String genreId) {
        Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
        Intrinsics.checkParameterIsNotNull(genreId, "genreId");
        // genreId is the event id, and viewableId is the only non-null extra because mask 48
        // clears playableId and collectionId.
        ClickTracker.trackAssetClick$default(this, "GenreBrowse", "asset", genreId, viewableId, null, null, 48, null);
    }

}
