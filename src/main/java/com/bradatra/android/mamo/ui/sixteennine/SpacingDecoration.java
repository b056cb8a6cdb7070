/*
 * Gives every list item equal padding on all four sides, read from a dimension resource.
 */
package com.bradatra.android.mamo.ui.sixteennine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    final RecyclerView recyclerView;

    SpacingDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // The padding is read again on each call. Neighbouring items both add it, so if the
        // dimension resolves to 8 px, two rows sit 16 px apart and the list edges get 8 px.
        int spacing = this.recyclerView.getResources().getDimensionPixelSize(R.dimen.sixteennine_item_padding);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
