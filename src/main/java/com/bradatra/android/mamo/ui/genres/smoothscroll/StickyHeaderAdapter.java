/*
 * Lets ScrollOffsetCalculator list header positions and measure each header's height against the
 * RecyclerView as parent.
 */
package com.bradatra.android.mamo.ui.genres.smoothscroll;

import android.view.ViewGroup;

import java.util.List;

public interface StickyHeaderAdapter {

    List<Integer> getHeaderPositions();

    int measureHeader(ViewGroup parent, int position);
}
