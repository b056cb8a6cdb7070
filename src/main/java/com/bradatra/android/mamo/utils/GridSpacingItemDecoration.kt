/*
 * Insets RecyclerView grid items so that all column gaps are equal, the first row gets a full top
 * margin, and every other row is separated by a full spacing.
 */
package com.bradatra.android.mamo.utils

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpacingItemDecoration(
    private val spacing: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both casts throw ClassCastException unless the parent uses a GridLayoutManager.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        val gridLayoutManager = parent.layoutManager as GridLayoutManager

        val spanSize = layoutParams.spanSize
        val spanCount = gridLayoutManager.spanCount

        // Spread the horizontal spacing over the columns so every gap ends up the same width
        val left = spacing * (((spanCount / spanSize) - (layoutParams.spanIndex / spanSize)).toFloat() / (spanCount / spanSize))
        // With spacing 12 and 3 columns (spanCount / spanSize), the insets are: column 0 left 12
        // and right 4, column 1 left 8 and right 8, column 2 left 4 and right 12. Each inner gap
        // is then 4 + 8 = 12.
        val right = spacing * ((layoutParams.spanIndex / spanSize + 1).toFloat() / (spanCount / spanSize))
        // Later rows get half on top, which adds to the half bottom of the row above to make one
        // full gap.
        val top = if (layoutParams.viewLayoutPosition < spanCount) {
            spacing
        } else {
            spacing / 2
        }

        val bottom = spacing.toInt() / 2

        outRect.apply {
            this.left = left.toInt()
            this.right = right.toInt()
            this.top = top.toInt()
            this.bottom = bottom
        }
    }
}
