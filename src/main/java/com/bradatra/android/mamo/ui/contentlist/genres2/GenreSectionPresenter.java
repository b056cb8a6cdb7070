/*
 * Presents a collection as a start page genre section backed by a GenreListAdapter. It supplies
 * the row height as a dimension resource and opens a genre collection screen for a given id and
 * title. After the base binding, it gives the loading view a tiled loading background.
 */
package com.bradatra.android.mamo.ui.contentlist.genres2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListRow;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.genres.collection.GenreCollectionActivity;

public final class GenreSectionPresenter extends ContentListRow {
    private boolean loading;
    /**
     * Holds a dimension resource id, not a pixel size. getRowHeightRes returns this id as it
     * stands.
     */
    private final int sectionHeight;

    public GenreSectionPresenter(ViewableCollection viewableCollection, DataManager dataManager) {
        super(new GenreListAdapter(viewableCollection), dataManager);
        Intrinsics.checkParameterIsNotNull(viewableCollection, "collection");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.sectionHeight = R.dimen.start_genre_section_height;
    }

    @Override
    protected int getRowHeightRes() {
        return this.sectionHeight;
    }

    @Override
    public void openCollection(Context context, String id, String title) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // The intent is built by GenreCollectionActivity's Factory2 from the checked id and title.
        context.startActivity(GenreCollectionActivity.Factory2.createIntent(context, id, title));
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.bindHolder(viewHolder);
        View loadingView = viewHolder.getLoadingView();
        Context context = viewHolder.getLoadingView().getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "viewHolder.loadingView.context");
        // The inherited createTileDrawable receives the genre loading tile drawable, the base
        // layout margin and the row list top margin as resource ids, and the loading view's
        // context. Its result is cast to Drawable before it is set as the background.
        loadingView.setBackground((Drawable) createTileDrawable(R.drawable.tile_loading_genres, R.dimen.base_layout_margin, R.dimen.start_item_row_list_margin_top, context));
    }

    @Override
    protected boolean isLoading() {
        return this.loading;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
