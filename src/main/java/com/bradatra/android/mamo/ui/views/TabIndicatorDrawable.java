/*
 * Draws a single horizontal line along the bottom edge of the canvas, as a tab indicator. The
 * color comes from the constructor and the line thickness from a dimension resource, both stored
 * in one Paint.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;

public final class TabIndicatorDrawable extends Drawable {
    private final Paint paint;

    public TabIndicatorDrawable(Context context, int mIndicatorColor) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        Paint paint = new Paint();
        paint.setColor(mIndicatorColor);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.viewable_view_tab_indicator_height));

        this.paint = paint;
    }

    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");

        // Centers the stroke half its width above the bottom, so the line ends flush with the
        // edge; height 48 and stroke 4 give y=46, covering 44 to 48.
        float y = ((float) canvas.getHeight()) - (this.paint.getStrokeWidth() / 2.0f);
        canvas.drawLine(0.0f, y, (float) canvas.getWidth(), y, this.paint);
    }

    public int getOpacity() {
        return this.paint.getAlpha();
    }

    /**
     * Changes the shared paint, so the new alpha applies from the next draw.
     */
    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        Intrinsics.checkParameterIsNotNull(colorFilter, "colorFilter");
        this.paint.setColorFilter(colorFilter);
    }
}
