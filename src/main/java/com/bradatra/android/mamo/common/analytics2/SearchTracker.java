/*
 * Singleton that reports search interactions under component "Search". Starting a search is a
 * navigation click; clearing history, submitting, history picks and typed input are action clicks;
 * result taps are asset clicks.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SearchTracker extends ClickTracker {

    public static final SearchTracker INSTANCE = new SearchTracker();
    // Callers read the single tracker as instance too.
    public static final SearchTracker instance = INSTANCE;

    private SearchTracker() {
    }

    public final void trackClearHistory() {
        ClickTracker.trackActionClick$default(this, "Search", "clear_history", null, null, 12, null);
    }

    public final void trackSearchStarted(@NotNull String from) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        // from is sent as the event id; mask 8 drops the extras.
        ClickTracker.trackNavigationClick$default(this, "Search", "search_start", from, null, 8, null);
    }

    public final void trackSearchSubmitted(@NotNull String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        // The query itself is the event id, as in trackSearchHistoryClicked, so only the element
        // separates a typed submission from a history pick.
        ClickTracker.trackActionClick$default(this, "Search", "search_submit", query, null, 8, null);
    }

    public final void trackSearchHistoryClicked(@NotNull String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        ClickTracker.trackActionClick$default(this, "Search", "search_history", query, null, 8, null);
    }

    public final void trackSearchAssetClicked(@NotNull String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // No kind is given, so the event id is null. The asset id is the only non-null extra,
        // under viewableId, because mask 48 clears the other two.
        ClickTracker.trackAssetClick$default(this, "Search", "asset", null, assetId, null, null, 48, null);
    }

    public final void trackSearchInput(@NotNull String searchString) {
        Intrinsics.checkParameterIsNotNull(searchString, "searchString");
        // Typed text is sent as an extra keyed search_string rather than as the id; mask 4 clears
        // the id.
        ClickTracker.trackActionClick$default(this, "Search", "search_input", null, CollectionsKt.listOf(CommonUtilsKt.toExtra("search_string", searchString)), 4, null);
    }

}
