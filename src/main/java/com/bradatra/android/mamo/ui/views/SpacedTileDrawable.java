/*
 * Drawable wrapper that tiles its wrapped drawable in one horizontal row. Each copy keeps its
 * intrinsic size, sits after a fixed gap and is shifted down by a fixed offset. The tint colour is
 * applied once at construction.
 */
package com.bradatra.android.mamo.ui.views;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class SpacedTileDrawable
    extends DrawableWrapper {

    private final int horizontalSpacing;
    private final int tintColor;
    private final int verticalOffset;

    @Override // android.support.v7.graphics.drawable.DrawableWrapper
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        int intrinsicWidth = getWrappedDrawable().getIntrinsicWidth();
        int intrinsicHeight = getWrappedDrawable().getIntrinsicHeight();
        int top = getBounds().top + this.verticalOffset;
        // Repeats the wrapped drawable horizontally across the bounds
        for (int i = getBounds().left + this.horizontalSpacing; i < getBounds().right + intrinsicWidth + this.horizontalSpacing; i += this.horizontalSpacing + intrinsicWidth) {
            // Example: bounds 0 to 100, width 20, spacing 10 gives tiles at x = 10, 40, 70 and
            // 100, since the loop runs while x < 130. The last tile reaches past the right edge.
            // spacing + width must be positive, or x never advances.
            getWrappedDrawable().setBounds(i, top, i + intrinsicWidth, top + intrinsicHeight);
            getWrappedDrawable().draw(canvas);
        }
    }

    public SpacedTileDrawable(Drawable drawable, int horizontalSpacing, int verticalOffset, int tintColor) {
        super(drawable);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalOffset = verticalOffset;
        this.tintColor = tintColor;
        // DrawableWrapper passes the tint to the wrapped drawable, so every tile is drawn in
        // tintColor.
        setTint(this.tintColor);
    }
}
