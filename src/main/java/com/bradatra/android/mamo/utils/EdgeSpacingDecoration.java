/*
 * Adds horizontal spacing around RecyclerView items. With includeEdges each item gets spacing on
 * its right and the last also on its left; without it each item gets spacing on its left and the
 * last also on its right.
 */
package com.bradatra.android.mamo.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdges;
    private final float spacing;

    public EdgeSpacingDecoration(boolean includeEdges, float spacing) {
        this.includeEdges = includeEdges;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                  View view,
                  RecyclerView parent,
                  RecyclerView.State state) {
        // For example, with spacing 16 and includeEdges false, a middle item gets left 16 and
        // right 0, and the last item gets 16 on both sides.
        boolean isLastItem = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

        outRect.left = (includeEdges && !isLastItem) ? 0 : (int) spacing;
        outRect.right = (includeEdges || isLastItem) ? (int) spacing : 0;
    }
}
