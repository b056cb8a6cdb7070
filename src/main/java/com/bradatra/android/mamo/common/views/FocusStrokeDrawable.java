/*
 * Draws a single-color rounded-rectangle outline inset to fit its bounds, and dims it while the
 * view is pressed. onStateChange reduces the state set to pressed or not pressed and asks for a
 * redraw when that changes, and draw picks the alpha from the result. The stroke width and corner
 * radius come from dimension resources.
 */
package com.bradatra.android.mamo.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.bradatra.android.mamo.common.ResourceIds;

import kotlin.collections.ArraysKt;

public final class FocusStrokeDrawable extends Drawable {
    private final Context context;

    private final Paint paint;
    /**
     * Holds android.R.attr.state_pressed or state_active, and is used only as a flag for pressed
     * or not pressed.
     */
    private int state;

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // Any state set without state_pressed maps to state_active, so focused and other states
        // look the same as the resting state.
        int i = ArraysKt.contains(stateSet, android.R.attr.state_pressed) ? android.R.attr.state_pressed : android.R.attr.state_active;
        if (i != this.state) {
            invalidateSelf();
        }
        this.state = i;
        return super.onStateChange(stateSet);
    }

    @Override
    public void draw(Canvas canvas) {
        // Pressed draws at alpha 100 of 255, otherwise fully opaque; this overwrites any alpha set
        // through setAlpha.
        this.paint.setAlpha(this.state == android.R.attr.state_pressed ? 100 : 255);
        // The stroke is centered on the path, so the rect is inset by half the stroke width to
        // keep it inside the bounds. For example, a 4px stroke on 100x40 bounds gives the rect
        // (2, 2, 98, 38).
        canvas.drawRoundRect(new RectF(this.paint.getStrokeWidth() / 2.0f, this.paint.getStrokeWidth() / 2.0f, ((float) getBounds().width()) - (this.paint.getStrokeWidth() / 2.0f), ((float) getBounds().height()) - (this.paint.getStrokeWidth() / 2.0f)), (float) this.context.getResources().getDimensionPixelSize(ResourceIds.DimenRes.auth_button_corner_radius), (float) this.context.getResources().getDimensionPixelSize(ResourceIds.DimenRes.auth_button_corner_radius), this.paint);
    }

    @Override
    public int getOpacity() {
        return this.paint.getAlpha();
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the host view pass its state changes to onStateChange.
        return true;
    }

    @Override
    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    /**
     * i is the stroke color; the stroke width is read once here in pixels, while the corner radius
     * is read again on each draw.
     */
    public FocusStrokeDrawable(Context context, int i) {
        this.context = context;
        this.state = android.R.attr.state_active;
        Paint paint = new Paint();
        paint.setColor(i);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.context.getResources().getDimension(ResourceIds.DimenRes.auth_button_stroke_width));
        paint.setStyle(Paint.Style.STROKE);
        this.paint = paint;
    }
}
