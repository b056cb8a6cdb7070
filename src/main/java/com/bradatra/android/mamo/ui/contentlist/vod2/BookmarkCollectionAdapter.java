/*
 * Builds a content row whose items are drawn by VodCollectionAdapter and whose see-all action
 * records a bookmarks-kind click through StartPageTracker before opening WatchlistActivity for the
 * chosen collection.
 */
package com.bradatra.android.mamo.ui.contentlist.vod2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;
import com.bradatra.android.mamo.ui.watchlist.WatchlistActivity;

/**
 * Simple extension to ContentListRow that provides bookmarks specific behavior
 */
public final class BookmarkCollectionAdapter extends ContentListRow {

    /**
     * The item adapter is built from the same collection before the null checks below run, so a
     * null collection is first rejected inside VodCollectionAdapter's own check.
     */
    public BookmarkCollectionAdapter(ViewableCollection collection, DataManager dataManager) {
        super((ViewableCollectionAdapter) new VodCollectionAdapter(collection), dataManager);
        Intrinsics.checkParameterIsNotNull(collection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }


    @Override
    public void openCollection(Context context, String id, String title) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Tracking comes first and uses this row's own collection id, not the id passed in, so the
        // event is recorded even if starting the activity then throws.
        StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
        String kind = Kind.CATEGORY_BOOKMARKS.toString();
        String bradatraId = getCollection().getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "collection.bradatraId");
        startPageTracker.trackSeeAllClicked(kind, bradatraId);
        context.startActivity(WatchlistActivity.Companion.createIntent(context, id, title));
    }
}
