/*
 * Abstract base for start page rows shown as titled cards. Subclasses supply the adapter and the
 * DataManager, while this class fixes the card layout. Its holder finds the title view and adds
 * spacing decoration once at creation. Binding runs the base binding and then writes the
 * collection's title into the holder's title view.
 */
package com.bradatra.android.mamo.ui.contentlist.startpage;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.ui.contentlist.adapter.ContentListPresenter;
import com.bradatra.android.mamo.ui.contentlist.adapter.ModuleRowHolder;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;

public abstract class StartPageFavouritePresenter extends ContentListPresenter<StartPageFavouritePresenter.FavouriteViewHolder> {

    public static final class FavouriteViewHolder extends ModuleRowHolder {

        private final TextView titleView;

        public FavouriteViewHolder(View itemView) {
            super(itemView);
            TextView findViewById = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.startPageFavTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.startPageFavTitleTv");
            titleView = findViewById;
            // The $default form uses the parameter's default for every omitted argument. The mask
            // 1 marks the first parameter as omitted, so the 0 passed for it is ignored.
            ModuleRowHolder.addSpacingDecoration$default(this, 0, 1, null);
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    public StartPageFavouritePresenter(ViewableCollectionAdapter<?> viewableCollectionAdapter,
            DataManager dataManager) {
        super(viewableCollectionAdapter, dataManager);
    }

    @Override
    public void bindHolder(ModuleRowHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // The title is set only after the base binding. The cast below assumes a
        // FavouriteViewHolder and throws ClassCastException for any other holder.
        super.bindHolder(viewHolder);
        ((FavouriteViewHolder)viewHolder).getTitleView().setText(getCollection().getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_start_page_card;
    }
}
