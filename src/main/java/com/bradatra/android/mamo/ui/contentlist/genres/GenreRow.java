/*
 * Presents the start-page genres row with a GenreListAdapter. On bind it fixes the row's height to
 * the genre section dimension and sets the genres loading tile, with the list's top margin, as the
 * loading view background. It does not override getLayoutRes, so the layout from
 * StartPageFavouritePresenter applies.
 */
package com.bradatra.android.mamo.ui.contentlist.genres;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.startpage.StartPageFavouritePresenter;

public final class GenreRow extends StartPageFavouritePresenter {
    public GenreRow(ViewableCollection collection, DataManager dataManager) {
        super(new GenreListAdapter(collection), dataManager);
        Intrinsics.checkParameterIsNotNull(collection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // Changes the item view's existing layout params in place; getDimensionPixelSize converts
        // the dimension to a whole number of pixels.
        layoutParams.height = viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.start_genre_section_height);

        viewHolder.getLoadingView().setBackground(createTileDrawable(
                R.drawable.tile_loading_genres,
                R.dimen.base_layout_margin,
                R.dimen.start_item_row_list_margin_top,
                viewHolder.getLoadingView().getContext()));
    }

    @Override
    public boolean isEmpty() {
        // Always reports the row as empty, whatever the collection holds.
        return true;
    }
}
