/*
 * Drawable that wraps a single layer and draws it rotated about the centre of its bounds. onRemove
 * and onReset run ObjectAnimators on the "rotation" property, which calls setRotation each frame.
 * Each frame then invalidates, so the wrapped drawable visibly turns between 0 and 45 degrees.
 */
package com.bradatra.android.mamo.ui.views;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Keep;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.common_mobile.views.Callback2;

public final class RotatingDrawable
    extends LayerDrawable
    implements Callback2 {

    private float rotation;

    // Accessed by ObjectAnimator through the "rotation" property
    @Keep
    public final float getRotation() {
        return this.rotation;
    }

    @Keep
    public final void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        canvas.save();
        // The save and restore pair limits the rotation to this layer's drawing, so later drawing
        // on the same canvas is not turned.
        canvas.rotate(this.rotation, getBounds().centerX(), getBounds().centerY());
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onRemove(long duration) {
        // Turns from 0 to 45 degrees. The overshoot interpolator swings briefly past 45 before
        // settling on it.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "rotation", new float[]{0.0f, 45.0f});
        Intrinsics.checkExpressionValueIsNotNull(ofFloat, "this");
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(new OvershootInterpolator());
        ofFloat.start();
    }

    @Override
    public void onReset(long duration) {
        // Reverses onRemove from 45 back to 0, slowing sharply near the end (decelerate factor 3).
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "rotation", new float[]{45.0f, 0.0f});
        Intrinsics.checkExpressionValueIsNotNull(ofFloat, "this");
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(new DecelerateInterpolator(3.0f));
        ofFloat.start();
    }

    public RotatingDrawable(Drawable drawable) {
        // The single-element array makes the given drawable layer 0, the only layer drawn.
        super(new Drawable[]{drawable});
    }
}
