package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.common.analytics.ClickTracker;

/**
 * A single shared instance reached through INSTANCE. All events are reported under the "Watchlist"
 * screen name.
 */
public final class WatchlistTracker extends ClickTracker {

    public static final WatchlistTracker INSTANCE = new WatchlistTracker();

    private WatchlistTracker() {

    }

    public void trackWatchlistView() {
        trackNavigationClick("Watchlist", "watchlist");
    }

    public void trackAddToWatchlist(String assetId) {
        trackActionClick("Watchlist", "add_to_watchlist", assetId);
    }

    public void trackEditButton() {
        trackActionClick("Watchlist", "edit_button");
    }

    public void trackRemoveFromWatchlist(String assetId) {
        trackActionClick("Watchlist", "remove_from_watchlist", assetId);
    }

    public void trackAssetView(String assetId) {
        // The kind sent is always the string form of Kind.CATEGORY_BOOKMARKS, whatever the asset's
        // own kind is.
        trackAssetClick("Watchlist", "asset", Kind.CATEGORY_BOOKMARKS.toString(), assetId);
    }

}
