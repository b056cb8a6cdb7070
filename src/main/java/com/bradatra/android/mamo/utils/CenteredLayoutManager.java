package com.bradatra.android.mamo.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CenteredLayoutManager extends LinearLayoutManager {
    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context.
     */
    public CenteredLayoutManager(Context context) {
        // Mask 6 sets both default bits, so the 0 passed here is ignored. The result is VERTICAL
        // and not reversed, as documented above.
        this(context, 0, false, 6, null);
    }

    /**
     * @param context   Current context.
     * @param orientation   Layout orientation. Should be {@link LinearLayoutManager#HORIZONTAL} or
     *                      {@link LinearLayoutManager#VERTICAL}.
     */
    public CenteredLayoutManager(Context context, int orientation) {
        // Mask 4 keeps the given orientation and defaults only reverseLayout to false.
        this(context, orientation, false, 4, null);
    }

    /**
     * @param context   Current context.
     * @param orientation   Layout orientation. Should be {@link LinearLayoutManager#HORIZONTAL}
     *                      or
     *                      {@link LinearLayoutManager#VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Bit 2 of mask defaults the orientation to vertical, bit 4 defaults reverseLayout to false.
    public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout, int mask,
                                 DefaultConstructorMarker marker) {
        this(context,
                (mask & 2) != 0 ? VERTICAL : orientation,
                (mask & 4) != 0 ? false : reverseLayout);
    }

    /**
     * Replaces the stock scroller so the target item ends up centered, not just brought into view.
     */
    @Override public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final CenteredSmoothScroller smoothScroller =
                new CenteredSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll((RecyclerView.SmoothScroller) smoothScroller);
    }

    /**
     * Scroller that centers the target view in the RecyclerView, whatever snap preference is asked
     * for.
     */
    private final class CenteredSmoothScroller extends LinearSmoothScroller {
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                               int snapPreference) {
            // Worked example: view 100..300 has center 200 and box 0..1000 has center 500, so dt
            // is 300. Integer division rounds odd sizes down by a pixel.
            int viewCenter = viewStart + (viewEnd - viewStart) / 2;
            int boxCenter = boxStart + (boxEnd - boxStart)/2;
            int dt = boxCenter - viewCenter;
            return dt;
        }

        public CenteredSmoothScroller(Context context) {
            super(context);
        }
    }
}
