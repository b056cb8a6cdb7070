package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

/**
 * A single shared instance reached through INSTANCE. Every event here is reported under the
 * "ViewableView" screen name.
 */
public final class ViewableViewTracker extends ClickTracker {

    public static final ViewableViewTracker INSTANCE = new ViewableViewTracker();

    private ViewableViewTracker() {

    }

    public void trackPlayButton() {
        trackNavigationClick("ViewableView", "play_button");
    }

    public void trackCastButton(String type, String searchString) {
        // The third argument is null. The type and the search string go as two named extras.
        trackNavigationClick("ViewableView", "cast_button", null, kotlin.collections.CollectionsKt.b(CommonUtilsKt.toExtra("type", type),
                CommonUtilsKt.toExtra("search_string", searchString)));
    }

    public void trackWatchlistButton(boolean added) {
        // Sends "add" when added is true and "remove" otherwise.
        trackActionClick("ViewableView", "watchlist_button", null, kotlin.collections.CollectionsKt.a(CommonUtilsKt.toExtra("type", added ? "add" :
                "remove")));
    }

    public void trackShareButton() {
        trackActionClick("ViewableView", "share_button");
    }

    public void trackTrailerButton() {
        trackActionClick("ViewableView", "trailer_button");
    }

}
