/*
 * Opens the genre browse screen for one genre item when its row is clicked. The item and the
 * holder are fixed at construction, and the click takes the context from the holder's row view, so
 * each bound row needs its own listener carrying the item it shows at that moment.
 */
package com.bradatra.android.mamo.ui.contentlist.genres2;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;

final class GenreClickListener implements View.OnClickListener {

    final ViewableInterface item;

    final GenreListAdapter.GenreViewHolder holder;

    GenreClickListener(ViewableInterface viewableInterface, GenreListAdapter.GenreViewHolder genreViewHolder) {
        this.item = viewableInterface;
        this.holder = genreViewHolder;
    }

    @Override
    public final void onClick(View view) {
        GenreBrowseActivity.Companion companion = GenreBrowseActivity.Companion;
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "holder.itemView");
        Context context = view2.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "holder.itemView.context");
        companion.start(context, item);
    }
}
