/*
 * Singleton that records Watchlist screen events through ClickTracker: a navigation click for
 * opening the list, action clicks for edit, add and remove, and an asset click when an item is
 * opened. Add and remove send the asset id in the slot right after the button name.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.common.analytics.ClickTracker;

public final class WatchlistTracker extends ClickTracker {

    public static final WatchlistTracker INSTANCE = new WatchlistTracker();

    private WatchlistTracker() {

    }

    public void trackWatchlistView() {
        trackNavigationClick$default(this, "Watchlist", "watchlist", null, null, 12, null);
    }

    public void trackAddToWatchlist(String assetId) {
        trackActionClick$default(this, "Watchlist", "add_to_watchlist", assetId, null, 8, null);
    }

    public void trackEditButton() {
        trackActionClick$default(this, "Watchlist", "edit_button", null, null, 12, null);
    }

    public void trackRemoveFromWatchlist(String assetId) {
        trackActionClick$default(this, "Watchlist", "remove_from_watchlist", assetId, null, 8, null);
    }

    public void trackAssetView(String assetId) {
        // Sends the bookmarks category kind as text, followed by the asset id.
        trackAssetClick$default(this, "Watchlist", "asset", Kind.CATEGORY_BOOKMARKS.toString(), assetId, null, null, 48, null);
    }

}
