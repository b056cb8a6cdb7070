package com.bradatra.android.mamo.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Sets item offsets along one axis of a RecyclerView. Inner sides get edgeSpacing; the first
 * item's leading side and the last item's trailing side get spacing/2 - itemSize/2, using integer
 * division, which can come out negative.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int itemSize;
    private final int edgeSpacing;
    private final int orientation;

    public GridSpacingDecoration(int spacing, int itemSize, int edgeSpacing, int orientation) {
        this.spacing = spacing;
        this.itemSize = itemSize;
        this.edgeSpacing = edgeSpacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A single item counts as both first and last, so both of its sides take the end value.
        boolean isBottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
        boolean isTop = parent.getChildAdapterPosition(view) == 0;

        // Any orientation value other than the two handled leaves outRect unchanged, so no offsets
        // are added.
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                // For example, with spacing 300, itemSize 100 and edgeSpacing 8, the first item
                // gets left 150 - 50 = 100 and right 8, and middle items get 8 on both sides.
                outRect.left = isTop ? spacing / 2 - (itemSize / 2) : edgeSpacing;
                outRect.right = isBottom ? spacing / 2 - (itemSize / 2) : edgeSpacing;
                break;
            case LinearLayoutManager.VERTICAL:
                outRect.top = isTop ? spacing / 2 - (itemSize / 2) : edgeSpacing;
                outRect.bottom = isBottom ? spacing / 2 - (itemSize / 2) : edgeSpacing;
                break;
        }
    }
}
