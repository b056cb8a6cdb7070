/*
 * Singleton that reports start-page clicks under component "StartPage". Most methods call the
 * protected ClickTracker methods directly with every argument, so no mask clears anything; only
 * trackRetryClickedForCollection goes through a $default bridge. Category methods put the category
 * kind in the event id and the collection id in a one-item extras list, while asset clicks pass
 * their fields as the three asset extras.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartPageTracker extends ClickTracker {

    public static final StartPageTracker INSTANCE = new StartPageTracker();
    // Callers read the single tracker as instance too.
    public static final StartPageTracker instance = INSTANCE;

    private StartPageTracker() {
    }

    public final void trackRetryClickedForCollection(@NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        // Mask 4 nulls the id, so unlike trackCategoryRetryClicked this retry carries no category
        // kind, only the collectionId extra.
        ClickTracker.trackActionClick$default(this, "StartPage", "retry_button", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)), 4, null);
    }

    public final void trackCategoryRetryClicked(@NotNull String categoryKind, @NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        // Uses the same element as the plain retry and is told apart by the category kind in the
        // id.
        trackActionClick("StartPage", "retry_button", categoryKind, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)));
    }

    public final void trackCategoryAssetClicked(@NotNull String categoryKind, @Nullable String assetId, @Nullable String assetTitle, @Nullable String assetType) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        // assetId becomes the viewableId extra, assetTitle the playableId extra and assetType the
        // collectionId extra, with categoryKind as the id; any of the three values may be null.
        trackAssetClick("StartPage", "asset", categoryKind, assetId, assetTitle, assetType);
    }

    public final void trackEditClicked(@NotNull String categoryKind, @NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        // Edit, add-favourites, see-all and genre clicks share this shape as navigation events and
        // differ only in the element name.
        trackNavigationClick("StartPage", "edit_button", categoryKind, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)));
    }

    public final void trackAddFavouritesClicked(@NotNull String categoryKind, @NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        trackNavigationClick("StartPage", "add_favourites", categoryKind, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)));
    }

    public final void trackSeeAllClicked(@NotNull String categoryKind, @NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        trackNavigationClick("StartPage", "see_all_button", categoryKind, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)));
    }

    public final void trackGenreClicked(@NotNull String categoryKind, @NotNull String collectionId) {
        Intrinsics.checkParameterIsNotNull(categoryKind, "categoryKind");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        trackNavigationClick("StartPage", "genre", categoryKind, CollectionsKt.listOf(CommonUtilsKt.toExtra("collectionId", collectionId)));
    }

}
