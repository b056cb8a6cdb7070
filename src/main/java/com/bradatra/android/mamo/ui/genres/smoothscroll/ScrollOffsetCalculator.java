/*
 * Computes vertical scrollbar values for the two smooth-scroll layout managers, each of which owns
 * one instance and passes itself in. The manager calls attachRecyclerView when attached to a
 * window and setAdapter when the adapter changes; both rebuild the header heights measured through
 * a StickyHeaderAdapter. getScrollOffset and getTotalHeaderHeight walk positions with
 * nextPosition, one row per step, and add heights from that map, while getViewportHeight reports
 * the RecyclerView height.
 */
package com.bradatra.android.mamo.ui.genres.smoothscroll;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

public final class ScrollOffsetCalculator {

    private RecyclerView recyclerView;

    private RecyclerView.Adapter<?> adapter;

    /**
     * Filled by rebuildHeaderCache with one measured height per header position the adapter
     * reports.
     */
    private final Map<Integer, Integer> headerHeights;

    private final LinearLayoutManager layoutManager;

    /**
     * Zero means not computed yet; rebuildHeaderCache resets it.
     */
    private int cachedHeaderHeight;

    /**
     * Returns the first position of the next row: +1 for the linear manager; for the grid,
     * spanCount after an item of span size 1, otherwise +1. With spanCount 3, position 0 gives 3.
     * Any other manager type throws NotImplementedError, so each loop below throws for it as soon
     * as the adapter has items.
     */
    private int nextPosition(int position) {
        if (!(this.layoutManager instanceof SmoothScrollLinearLayoutManager)) {
            if (!(this.layoutManager instanceof SmoothScrollGridAutofitLayoutManager)) {
                String message = "Only supported in " + SmoothScrollLinearLayoutManager.class.getSimpleName() + " and " + SmoothScrollGridAutofitLayoutManager.class
                        .getSimpleName();
                throw new NotImplementedError("An operation is not implemented: " + message);
            }

            // Items of span size 1 share a row, so step over the whole row
            if (((SmoothScrollGridAutofitLayoutManager) this.layoutManager).getSpanSizeLookup().getSpanSize(position) == 1) {
                return position + ((SmoothScrollGridAutofitLayoutManager) this.layoutManager).getSpanCount();
            }
        }

        return position + 1;
    }

    private void rebuildHeaderCache() {
        this.cachedHeaderHeight = 0;

        if (this.adapter != null) {
            RecyclerView.Adapter<?> currentAdapter = this.adapter;
            RecyclerView recycler;
            if (currentAdapter instanceof StickyHeaderAdapter) {
                this.headerHeights.clear();
                recycler = this.recyclerView;
                // Headers are measured only once a RecyclerView is known, because measureHeader
                // needs it as the parent.
                if (recycler != null) {
                    StickyHeaderAdapter stickyHeaderAdapter = (StickyHeaderAdapter) currentAdapter;

                    for (Integer element : stickyHeaderAdapter.getHeaderPositions()) {
                        int pos = element.intValue();
                        this.headerHeights.put(pos, stickyHeaderAdapter.measureHeader((ViewGroup) recycler, pos));
                    }
                }
            }
        }

    }

    private int sumHeaderHeights() {
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        int result = 0;
        if (currentAdapter != null) {
            // One position is visited per row; an entry missing from the map adds zero.
            for (int position = 0; position < currentAdapter.getItemCount(); position = this.nextPosition(position)) {
                Integer height = this.headerHeights.get(currentAdapter.getItemViewType(position));
                result += height == null ? 0 : height;
            }
        }

        return result;
    }

    public final int getViewportHeight() {
        RecyclerView recycler = this.recyclerView;
        // Zero before attachRecyclerView.
        return recycler != null ? recycler.getHeight() : 0;
    }

    public final void setAdapter(RecyclerView.Adapter<?> adapterIn) {
        this.adapter = adapterIn;
        this.rebuildHeaderCache();
    }

    public final void attachRecyclerView(RecyclerView recycler) {
        this.recyclerView = recycler;
        // recyclerView must be set first, because the rebuild inside setAdapter measures headers
        // against it.
        this.setAdapter(recycler.getAdapter());
    }

    public final int getTotalHeaderHeight() {
        // Zero marks the cache as empty, so a real total of zero is recomputed on every call.
        if (this.cachedHeaderHeight == 0) {
            this.cachedHeaderHeight = this.sumHeaderHeights();
        }

        return this.cachedHeaderHeight;
    }

    // Heights of the items above the first visible one plus its hidden part
    public final int getScrollOffset() {
        RecyclerView.Adapter<?> currentAdapter = this.adapter;
        int result = 0;
        if (currentAdapter != null) {
            int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
            int heightAbove = 0;

            for (int position = 0; position < firstPosition; position = this.nextPosition(position)) {
                Integer height = this.headerHeights.get(currentAdapter.getItemViewType(position));
                heightAbove += height == null ? 0 : height;
            }

            RecyclerView recycler = this.recyclerView;
            if (recycler != null) {
                // Null when the first visible position has no bound view holder, for example
                // NO_POSITION on an empty list; the result then stays 0.
                RecyclerView.ViewHolder viewHolder = recycler.findViewHolderForAdapterPosition(firstPosition);
                if (viewHolder != null) {
                    Rect rect = new Rect();
                    viewHolder.itemView.getGlobalVisibleRect(rect);
                    View itemView = viewHolder.itemView;
                    // The hidden part is the full height minus the visible height; a 200 px item
                    // with 150 px on screen adds 50.
                    result = heightAbove + (itemView.getHeight() - rect.height());
                }
            }
        }

        return result;
    }

    public ScrollOffsetCalculator(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.headerHeights = new LinkedHashMap<>();
    }
}
