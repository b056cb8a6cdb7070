/*
 * Places a continue-watching collection in the content list as a row backed by
 * ContinueWatchingAdapter, with its own row height. When the whole collection is requested, it
 * opens VODListActivity.
 */
package com.bradatra.android.mamo.ui.contentlist.continuewatching;

import android.content.Context;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;

public final class ContinueWatchingRow extends ContentListRow {
    /**
     * Holds a dimension resource id, not a pixel size; getRowHeightRes returns it unchanged.
     */
    private final int rowHeight;

    public ContinueWatchingRow(ViewableCollection collection, DataManager dataManager) {
        super(new ContinueWatchingAdapter(collection), dataManager);
        this.rowHeight = R.dimen.start_vod_continue_watching_row_height;
    }

    @Override
    protected int getRowHeightRes() {
        return this.rowHeight;
    }

    @Override
    public void openCollection(Context context, String id, String title) {
        // Analytics uses the collection's own bradatraId. The id and title arguments only feed the
        // intent.
        StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
        String kind = Kind.CATEGORY_CONTINUE_WATCHING.toString();
        String bradatraId = getCollection().getBradatraId();
        // The see-all click is logged under the continue-watching kind before the activity is
        // started.
        startPageTracker.trackSeeAllClicked(kind, bradatraId);
        context.startActivity(VODListActivity.Companion.createIntent(context, id, title));
    }
}
