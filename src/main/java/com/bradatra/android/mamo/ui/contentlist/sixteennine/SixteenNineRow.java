/*
 * Builds the start-page row for a 16:9 collection by wrapping a SixteenNineCollectionAdapter and
 * fixing the row height. Each bind shows the see-all control only for larger collections and
 * paints the loading placeholder with a tiled drawable. Opening the collection records a see-all
 * click before it launches the 16:9 list activity.
 */
package com.bradatra.android.mamo.ui.contentlist.sixteennine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.sixteennine.SixteenNineListActivity;

import org.jetbrains.annotations.NotNull;

public final class SixteenNineRow
        extends ContentListRow {

    /**
     * Holds a dimension resource id, not a pixel value.
     */
    private final int rowHeight;

    @Override
    protected int getRowHeightRes() {
        return rowHeight;
    }

    public SixteenNineRow(@NotNull ViewableCollection collection, @NotNull DataManager dataManager) {
        super(new SixteenNineCollectionAdapter(collection), dataManager);
        rowHeight = R.dimen.start_sixteennine_row_height;
    }

    @Override
    public void openCollection(@NotNull Context context, @NotNull String collectionId, @NotNull String collectionTitle) {
        StartPageTracker.INSTANCE.trackSeeAllClicked(Kind.CATEGORY_SIXTEEN_NINE.toString(), getCollection().getBradatraId());

        Intent intent = SixteenNineListActivity.launcher.newIntent(context, collectionId, collectionTitle);

        context.startActivity(intent);
    }

    @Override
    public void bindHolder(@NotNull ModuleRowHolder viewHolder) {
        super.bindHolder(viewHolder);

        // Assumes the row's holder is a RefreshSectionHolder; a holder of any other type makes
        // this cast throw ClassCastException.
        RefreshSectionHolder refreshSectionHolder = (RefreshSectionHolder) viewHolder;

        // See-all is shown only when the collection holds at least 16 items: 16 items show it, 15
        // hide it.
        ViewUtilsKt.setVisible(refreshSectionHolder.getSeeAllView(), getCollection().size() >= 16);

        View loadingBackgroundView = refreshSectionHolder.getLoadingView();

        Context context = viewHolder.getLoadingView().getContext();

        // The tile is built from the genre loading drawable, the base margin and the row's top
        // margin, using the loading view's own context.
        loadingBackgroundView.setBackground(createTileDrawable(
                R.drawable.tile_loading_genres,
                R.dimen.base_layout_margin,
                R.dimen.start_item_row_list_margin_top,
                context));
    }
}
