/*
 * Handles a tap on one row of the sixteen-nine list by reporting the tapped item's bradatraId to
 * SixteenNineTracker and then opening ViewableViewActivity for that id from the row's own context.
 * The adapter creates one instance on every bind, holding the row's holder and the item the row
 * now shows.
 */
package com.bradatra.android.mamo.ui.sixteennine;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.SixteenNineTracker;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

final class ItemClickListener implements View.OnClickListener {
    final SixteenNineListAdapter.ViewHolder holder;
    final ViewableInterface viewable;
    /**
     * At its only call site in the adapter, this receives the same holder object as holder.
     */
    final SixteenNineListAdapter.ViewHolder itemHolder;

    ItemClickListener(SixteenNineListAdapter.ViewHolder holder, ViewableInterface viewable, SixteenNineListAdapter.ViewHolder itemViewHolder) {
        this.holder = holder;
        this.viewable = viewable;
        this.itemHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        SixteenNineTracker tracker = SixteenNineTracker.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(viewable, "viewable");
        String id = viewable.getBradatraId();
        // A null bradatraId throws here, before tracking or navigation.
        Intrinsics.checkExpressionValueIsNotNull(id, "viewable.bradatraId");
        tracker.trackSixteenNineAssetClicked(id, null);
        View itemRoot = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemRoot, "itemView");
        Context rowContext = itemRoot.getContext();
        ViewableViewActivity.IntentBuilder intentBuilder = ViewableViewActivity.intentBuilder;
        Intrinsics.checkExpressionValueIsNotNull(holder.itemView, "itemView");
        Context context = holder.itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        Intrinsics.checkExpressionValueIsNotNull(viewable, "viewable");
        String bradatraId = viewable.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull(bradatraId, "viewable.bradatraId");
        // Tracking runs first, so the click is recorded even if starting the activity throws. The
        // intent carries the id, read a second time, and both contexts come from the same
        // itemView; the remaining intent arguments are passed as null.
        rowContext.startActivity(ViewableViewActivity.IntentBuilder
                .newIntentDefaults(intentBuilder, context, bradatraId, null, null, 12, null));
    }
}
