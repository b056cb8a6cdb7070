/*
 * Presents a collection as a start page feature row backed by a new GenreCollectionAdapter over
 * that collection. It supplies the feature row layout. After the base binding, it colours the
 * loading view with the content image background and fixes the row height to the genre list item
 * height.
 */
package com.bradatra.android.mamo.ui.contentlist.genres2;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;

public final class GenreFeaturePresenter extends ContentListPresenter<ModuleRowHolder> {

    public GenreFeaturePresenter(ViewableCollection collection, DataManager dataManager) {
        // Each presenter builds its own GenreCollectionAdapter here. The null checks below run
        // only after super has returned.
        super((ViewableCollectionAdapter<?>) new GenreCollectionAdapter(collection), dataManager);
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
        // The base binding runs first, so the colour and height set after it are applied last.
        super.bindHolder(viewHolder);
        viewHolder.getLoadingView().setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content_list_image_bg));
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "viewHolder.itemView");
        // The dimension is resolved to pixels through the row's view. Writing the height into the
        // existing params and setting them back makes the view request a new layout with that
        // height.
        layoutParams.height = ViewUtilsKt.getDimensionPixelSize(view, R.dimen.genre_list_item_height);
        itemView.setLayoutParams(layoutParams);
    }
}
