/*
 * Places a collection in the content list as a row backed by DownloadsAdapter, and opens
 * DownloadsListActivity for its see-all action.
 */
package com.bradatra.android.mamo.ui.contentlist.downloads;

import android.content.Context;
import android.content.Intent;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow;
import com.bradatra.android.mamo.ui.downloads.DownloadsListActivity;

public final class DownloadsRow extends ContentListRow {
    public DownloadsRow(ViewableCollection collection, DataManager dataManager) {
        super(new DownloadsAdapter(collection), dataManager);
    }

    @Override
    public void openCollection(Context context, String id, String title) {
        // The id and title arguments are not used: the intent carries no extras, and analytics
        // records the collection's own bradatraId under the downloads kind.
        StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
        String kind = Kind.CATEGORY_DOWNLOADS.toString();
        String bradatraId = getCollection().getBradatraId();
        startPageTracker.trackSeeAllClicked(kind, bradatraId);
        context.startActivity(new Intent(context, DownloadsListActivity.class));
    }
}
