/*
 * Singleton that records button taps on the ViewableView screen through ClickTracker, sending play
 * and cast taps as navigation clicks and watchlist, share and trailer taps as action clicks. Every
 * event carries "ViewableView" and a fixed button name; only the cast and watchlist taps attach
 * extras.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

public final class ViewableViewTracker extends ClickTracker {

    public static final ViewableViewTracker INSTANCE = new ViewableViewTracker();

    private ViewableViewTracker() {

    }

    public void trackPlayButton() {
        trackNavigationClick$default(this, "ViewableView", "play_button", null, null, 12, null);
    }

    public void trackCastButton(String type, String searchString) {
        trackNavigationClick("ViewableView", "cast_button", null, kotlin.collections.CollectionsKt.listOf(CommonUtilsKt.toExtra("type", type),
                CommonUtilsKt.toExtra("search_string", searchString)));
    }

    public void trackWatchlistButton(boolean added) {
        // The boolean becomes a "type" extra of "add" when true and "remove" when false.
        trackActionClick("ViewableView", "watchlist_button", null, kotlin.collections.CollectionsKt.listOf(CommonUtilsKt.toExtra("type", added ? "add" :
                "remove")));
    }

    public void trackShareButton() {
        trackActionClick$default(this, "ViewableView", "share_button", null, null, 12, null);
    }

    public void trackTrailerButton() {
        trackActionClick$default(this, "ViewableView", "trailer_button", null, null, 12, null);
    }

}
