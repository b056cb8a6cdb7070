/*
 * Handles a tap on a VOD card. It first reports a movies-VOD category asset click with the item's
 * id and its collection's id, then passes the clicked view and the item to the adapter's
 * onItemClick bridge, which opens the item.
 */
package com.bradatra.android.mamo.ui.contentlist.vod;

import android.view.View;

import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;

final class VodClickListener
        implements View.OnClickListener {

    final ViewableInterface $content;
    final VodCollectionAdapter.VodViewHolder $vodViewHolder;
    final VodCollectionAdapter this$0;
    final int $position;

    VodClickListener(ViewableInterface content, VodCollectionAdapter.VodViewHolder vodViewHolder,
                     VodCollectionAdapter adapter, int position) {
        $content = content;
        $vodViewHolder = vodViewHolder;
        this$0 = adapter;
        $position = position;
    }

    @Override
    public final void onClick(View it) {
        // The third argument is sent as null. The collection id is read from the adapter at click
        // time rather than captured when the listener is built.
        StartPageTracker.INSTANCE.trackCategoryAssetClicked(Kind.CATEGORY_MOVIES_VOD.toString(),
                $content.getBradatraId(),
                null,
                this$0.getCollection().getBradatraId()
        );

        VodCollectionAdapter.onItemClick(this$0, it, $content);
    }
}
