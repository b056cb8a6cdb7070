/*
 * Lays out a grid from a column width in pixels and recomputes the span count on layout after that
 * width changes. Window attach and each adapter change are forwarded to its
 * ScrollOffsetCalculator, which steps a whole row at a time for span-size-1 items of this type.
 */
package com.bradatra.android.mamo.ui.genres.smoothscroll;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * Grid whose span count is derived from a fixed column width. computeVerticalScrollOffset, computeVerticalScrollExtent and computeVerticalScrollRange(State) come from
 * ScrollOffsetCalculator instead of the base class.
 */
public final class SmoothScrollGridAutofitLayoutManager extends GridLayoutManager {

    private final ScrollOffsetCalculator scrollHelper;

    /**
     * Set when columnWidth changes; onLayoutChildren recomputes the span count and clears it.
     */
    private boolean columnsDirty;

    private int columnWidth;

    private final float defaultColumnWidthDp = 48.0F;

    /**
     * A non-positive width falls back to 48dp in pixels.
     * For example, a density of 2.0 gives 96 px.
     */
    private int resolveColumnWidth(Context context, int columnWidth) {
        if (columnWidth <= 0) {
            float defaultWidth = this.defaultColumnWidthDp;
            Resources resources = context.getResources();
            columnWidth = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultWidth, resources.getDisplayMetrics());
        }

        return columnWidth;
    }

    private void setColumnWidth(int newColumnWidth) {
        // Non-positive or unchanged widths are ignored, so no span recount is requested for them.
        if (newColumnWidth > 0 && newColumnWidth != this.columnWidth) {
            this.columnWidth = newColumnWidth;
            this.columnsDirty = true;
        }

    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        this.scrollHelper.setAdapter(newAdapter);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width;
        int totalSpace;
        // Fit as many columns of columnWidth as the available space allows
        if (this.columnsDirty && this.columnWidth > 0 && this.getWidth() > 0 && this.getHeight() > 0) {
            // Vertical grids divide the width minus left and right padding, horizontal ones the
            // height minus top and bottom padding.
            if (this.getOrientation() == LinearLayoutManager.VERTICAL) {
                totalSpace = this.getWidth() - this.getPaddingRight();
                width = totalSpace - this.getPaddingLeft();
            } else {
                totalSpace = this.getHeight() - this.getPaddingTop();
                width = totalSpace - this.getPaddingBottom();
            }

            totalSpace = width;
            // At least one span: 1080 px of usable space with 96 px columns gives 11 spans, and 50
            // px gives 1.
            width = Math.max(1, totalSpace / this.columnWidth);
            this.setSpanCount(width);
            this.columnsDirty = false;
        }

        // The span count is set before the base layout runs, so this pass already uses it.
        super.onLayoutChildren(recycler, state);
    }

    @Override public int computeVerticalScrollOffset(RecyclerView.State state) {
        return this.scrollHelper.getScrollOffset();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.scrollHelper.attachRecyclerView(view);
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return this.scrollHelper.getViewportHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return this.scrollHelper.getTotalHeaderHeight();
    }

    public SmoothScrollGridAutofitLayoutManager(Context context, int columnWidth) {
        // Starts with one span; the real count is set on the first layout with nonzero width and
        // height.
        super(context, 1);
        // The calculator only stores the manager here and queries it later.
        this.scrollHelper = new ScrollOffsetCalculator((LinearLayoutManager) this);
        this.columnsDirty = true;
        this.setColumnWidth(this.resolveColumnWidth(context, columnWidth));
    }
}
