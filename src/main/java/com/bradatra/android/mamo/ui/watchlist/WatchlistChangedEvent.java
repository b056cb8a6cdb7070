package com.bradatra.android.mamo.ui.watchlist;

/**
 * Posted when the selection of watchlist items changes.
 */
public final class WatchlistChangedEvent {
}
