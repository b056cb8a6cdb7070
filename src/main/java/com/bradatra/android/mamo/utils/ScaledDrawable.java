/*
 * Draws a wrapped drawable scaled to cover its bounds around their center, cropping whatever falls
 * outside. setBounds works out the wrapped drawable's larger, centered rectangle, and draw clips
 * to the real bounds before drawing it. Alpha, opacity and color filter pass straight through to
 * the wrapped drawable.
 */
package com.bradatra.android.mamo.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends Drawable {

    private final Drawable drawable;

    public ScaledDrawable(Drawable target) {
        super();
        drawable = target;
    }

    @Override public void draw(Canvas canvas) {
        canvas.save();
        // Clipping is needed because the wrapped drawable's bounds can extend past this drawable's
        // bounds on one axis.
        canvas.clipRect(getBounds());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override public void setBounds(int left, int top, int right, int bottom) {
        RectF targetRect = new RectF(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        RectF drawableRect = new RectF(left, top, right, bottom);

        Matrix drawableToCanvas = new Matrix();
        // CENTER fits the bounds inside the intrinsic rectangle; inverting that mapping gives the
        // smallest intrinsic-shaped rectangle that covers the bounds.
        drawableToCanvas.setRectToRect(drawableRect, targetRect, Matrix.ScaleToFit.CENTER);

        Matrix canvasToDrawable = new Matrix();
        drawableToCanvas.invert(canvasToDrawable);
        // For example, an intrinsic size of 100x200 in bounds 0,0,400,400 gives a scale of 0.25
        // and an offset of 50, so the inverse maps the intrinsic rectangle to 0,-200,400,600.
        canvasToDrawable.mapRect(targetRect);

        drawable.setBounds(Math.round(targetRect.left), Math.round(targetRect.top),
                Math.round(targetRect.right), Math.round(targetRect.bottom));
        // Stores the real bounds, which getBounds() then returns for the clip in draw.
        super.setBounds(left, top, right, bottom);
    }

    @Override public void setBounds(Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }
}
