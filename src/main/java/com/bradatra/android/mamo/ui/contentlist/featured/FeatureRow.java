/*
 * Presents the featured row of the start page, backed by a FeaturedAdapter over the collection and
 * the feature layout. After the superclass binds, the loading view gets a flat image-background
 * colour instead of the tile drawables the favourites and genre rows use.
 */
package com.bradatra.android.mamo.ui.contentlist.featured;

import android.support.v4.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;

public final class FeatureRow extends ContentListPresenter<ModuleRowHolder> {
    public FeatureRow(ViewableCollection collection, DataManager dataManager) {
        super(new FeaturedAdapter(collection), dataManager);
        Intrinsics.checkParameterIsNotNull(collection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_start_page_feature;
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        // The colour is resolved through ContextCompat against the item view's context, so it
        // comes from that context's resources.
        viewHolder.getLoadingView().setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content_list_image_bg));
    }
}
