/*
 * Screen listing downloaded items, built on the shared downloader list screen. Opening an item
 * starts the viewable detail screen with that item's id, and the toolbar home button jumps to the
 * main activity. A lazily created map caches view lookups by id so repeated lookups can skip
 * findViewById.
 */
package com.bradatra.android.mamo.ui.downloads;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.downloads.ui.downloader_list.BaseDownloaderListActivity;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

import java.util.HashMap;

public final class DownloadsListActivity extends BaseDownloaderListActivity {
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first lookup. A lookup that finds no view stores null, which reads
        // back as a miss, so that id is searched again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void openViewable(ViewableInterface viewableInterface) {
        Intrinsics.checkParameterIsNotNull(viewableInterface, "viewable");
        ViewableViewActivity.IntentBuilder intentBuilder = ViewableViewActivity.intentBuilder;
        Context context = this;
        String bradatraId = viewableInterface.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull(bradatraId, "viewable.bradatraId");
        startActivity(ViewableViewActivity.IntentBuilder.newIntentDefaults(intentBuilder, context, bradatraId, null, null, 12, null));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only the home button is handled here: it starts the main activity instead of the default
        // up or back behaviour, and returns true to mark the item consumed.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        Navigator.startMainActivity(this);
        return true;
    }
}
