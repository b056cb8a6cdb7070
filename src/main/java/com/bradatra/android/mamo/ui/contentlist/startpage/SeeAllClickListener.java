/*
 * Handles a click on a see-all label. It takes the context from the holder's row view and the id
 * and title of the presenter's collection. It then calls the presenter's private openVodList
 * through its static accessor, which records the click and starts the list screen.
 */
package com.bradatra.android.mamo.ui.contentlist.startpage;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class SeeAllClickListener implements View.OnClickListener {

    final StartPageSeeAllPresenter.SeeAllViewHolder holder;

    final StartPageSeeAllPresenter presenter;

    SeeAllClickListener(StartPageSeeAllPresenter.SeeAllViewHolder seeAllViewHolder, StartPageSeeAllPresenter presenter) {
        this.holder = seeAllViewHolder;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        StartPageSeeAllPresenter startPageSeeAllPresenter = presenter;
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
        Context context = view2.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "itemView.context");
        // Id and title are read at click time, not at construction, so they follow whatever
        // collection the presenter returns when the click happens.
        String bradatraId = presenter.getCollection().getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "collection.bradatraId");
        String title = presenter.getCollection().getTitle();
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "collection.title");
        StartPageSeeAllPresenter.access$openVodList(startPageSeeAllPresenter, context, bradatraId, title);
    }
}
