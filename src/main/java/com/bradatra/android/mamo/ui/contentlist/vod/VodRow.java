/*
 * Builds the start-page row for a VOD collection on top of StartPageSeeAllPresenter, wrapping a
 * VodCollectionAdapter. Each bind first runs the parent binding. It then sets the row height in
 * pixels from a dimension and gives the loading view a tiled VOD placeholder background.
 */
package com.bradatra.android.mamo.ui.contentlist.vod;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageSeeAllPresenter;

import org.jetbrains.annotations.NotNull;

public final class VodRow extends StartPageSeeAllPresenter {

    public VodRow(@NotNull ViewableCollection collection, @NotNull DataManager dataManager) {
        super(new VodCollectionAdapter(collection), dataManager);
    }

    @Override
    public void bindHolder(@NotNull ModuleRowHolder viewHolder) {
        super.bindHolder(viewHolder);

        View itemView = viewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        View rowView = viewHolder.itemView;
        Context itemContext = rowView.getContext();
        // Writes the resolved pixel size into the item view's existing layout params on every
        // bind, so the item view must already have layout params when this runs.
        layoutParams.height = itemContext.getResources().getDimensionPixelSize(R.dimen.start_vod_row_height);

        View loadingBackgroundView = viewHolder.getLoadingView();

        Context context = viewHolder.getLoadingView().getContext();

        // The tile uses the VOD loading drawable with the same margins as the other rows, built
        // with the loading view's own context.
        loadingBackgroundView.setBackground(createTileDrawable(
                R.drawable.ic_vod_loading,
                R.dimen.base_layout_margin,
                R.dimen.start_item_row_list_margin_top,
                context));
    }
}
