/*
 * Linear counterpart of the grid manager: it forwards window attach and adapter changes to its
 * ScrollOffsetCalculator, which steps one position at a time for this type, and reports vertical
 * scroll offset, extent and range from it.
 */
package com.bradatra.android.mamo.ui.genres.smoothscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical-only linear manager. computeVerticalScrollOffset, computeVerticalScrollExtent and computeVerticalScrollRange(State) come from ScrollOffsetCalculator, which measures
 * heights only.
 */
public final class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    private final ScrollOffsetCalculator scrollHelper;

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // Keeps the calculator's header heights in step with the new adapter.
        this.scrollHelper.setAdapter(newAdapter);
    }

    /**
     * Any orientation other than VERTICAL throws, because the offset math works only with heights.
     */
    @Override
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL) {
            String message = "Horizontal orientation is not supported";
            throw new RuntimeException(message);
        } else {
            super.setOrientation(orientation);
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return this.scrollHelper.getScrollOffset();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Gives the calculator the RecyclerView and its current adapter, which triggers a header
        // remeasure.
        this.scrollHelper.attachRecyclerView(view);
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return this.scrollHelper.getViewportHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // The range is the calculator's summed cached heights, recomputed only while that sum is
        // zero.
        return this.scrollHelper.getTotalHeaderHeight();
    }

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
        this.scrollHelper = new ScrollOffsetCalculator((LinearLayoutManager) this);
    }
}
