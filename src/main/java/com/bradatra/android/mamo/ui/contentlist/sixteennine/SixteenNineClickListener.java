/*
 * Forwards a click on a 16:9 card to the adapter's onItemClick bridge, passing the bound holder's
 * root view rather than the clicked view, along with the viewable captured when the holder was
 * bound.
 */
package com.bradatra.android.mamo.ui.contentlist.sixteennine;

import android.view.View;

import com.bradatra.android.mamo.api.model.ViewableInterface;

final class SixteenNineClickListener
        implements View.OnClickListener {

    /**
     * Captured at bind time, and every rebind installs a new listener, so these always match the
     * item currently shown in the holder.
     */
    final SixteenNineCollectionAdapter.SixteenNineViewHolder $holder;
    final SixteenNineCollectionAdapter this$0;
    final ViewableInterface $viewable;

    SixteenNineClickListener(SixteenNineCollectionAdapter.SixteenNineViewHolder holder,
                             SixteenNineCollectionAdapter adapter,
                             ViewableInterface viewable) {
        $holder = holder;
        this$0 = adapter;
        $viewable = viewable;
    }

    @Override
    public final void onClick(View it) {
        View itemView = $holder.itemView;
        SixteenNineCollectionAdapter.onItemClick(this$0, itemView, $viewable);
    }
}
