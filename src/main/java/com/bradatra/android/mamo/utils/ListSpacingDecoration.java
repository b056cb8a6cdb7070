/*
 * Adds vertical spacing between list items but not at the list ends. Each item gets spacing above
 * and below, except no top on the first item and no bottom on the last.
 */
package com.bradatra.android.mamo.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                  View view,
                  RecyclerView parent,
                  RecyclerView.State state) {
        boolean isFirstItem = parent.getChildAdapterPosition(view) == 0;
        boolean isLastItem = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
        // Two neighbouring items each add spacing, so the visible gap between them is 2 * spacing,
        // for example 16 with spacing 8.
        outRect.top = isFirstItem ? 0 : spacing;
        outRect.bottom = isLastItem ? 0 : spacing;
    }
}
