/*
 * Presents the start-page row of live channels, using an UpcomingChannelAdapter over the
 * collection for its items and a dedicated live-channels layout. On bind the superclass runs
 * first, and then the loading view's background is replaced with the favourites loading tile,
 * sized by the base margin and the elevated header top margin.
 */
package com.bradatra.android.mamo.ui.contentlist.favourites;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.upcoming.UpcomingChannelAdapter;
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageFavouritePresenter;

public final class LiveChannelsRow extends StartPageFavouritePresenter {
    public LiveChannelsRow(ViewableCollection collection, DataManager dataManager) {
        super(new UpcomingChannelAdapter(collection), dataManager);
        Intrinsics.checkParameterIsNotNull(collection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_start_page_item_live_channels;
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        viewHolder.getLoadingView().setBackground(createTileDrawable(
                R.drawable.tile_loading_favourite,
                R.dimen.base_layout_margin,
                R.dimen.start_item_row_list_elevated_header_margin_top,
                viewHolder.getLoadingView().getContext()));
    }

    @Override
    public boolean isEmpty() {
        // Always reports the row as empty, whatever the collection holds.
        return true;
    }
}
