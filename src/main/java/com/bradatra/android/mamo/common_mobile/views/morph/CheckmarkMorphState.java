/*
 * Draws a filled circle in the view's primary color with a two-segment checkmark over it in the
 * secondary color, and animates it in or out. One animator drives strokeProgress, which sets the
 * stroke width, position, angle and first-segment length; the other drives tailProgress, which
 * sets the second segment's length. Both listeners store their value and invalidate the view, and
 * draw reads the two fields on each redraw. The stroke animator's end calls finish(true).
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.addOnAnimationEnd;
import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.getAnimatedFloat;

public final class CheckmarkMorphState extends Morph {

    public static final Companion Companion = new Companion();

    private final Paint strokePaint;
    private final Paint fillPaint;
    private final ValueAnimator strokeAnimator;
    private final ValueAnimator tailAnimator;
    /**
     * Both values are read from the view on first use and then reused, so later changes to the
     * view's item width or radius do not reach an existing state.
     */
    private final Lazy<Float> checkmarkWidthLazy;
    private final Lazy<Float> radiusLazy;

    private float strokeProgress;
    private float tailProgress;

    public CheckmarkMorphState(final MorphView morphView, boolean isInward, boolean isAnimated) {
        super(morphView, isInward, isAnimated);
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.strokeAnimator = new ValueAnimator();
        this.tailAnimator = new ValueAnimator();
        Lazy<Float> checkmarkWidthLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return 1.25f * morphView.getItemWidth$common_mobile_release();
            }
        });
        this.checkmarkWidthLazy = checkmarkWidthLazy;
        Lazy<Float> radiusLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return morphView.getRadius$common_mobile_release();
            }
        });
        this.radiusLazy = radiusLazy;
        Paint sPaint = this.strokePaint;
        sPaint.setColor(morphView.getSecondaryColor$common_mobile_release());
        sPaint.setAntiAlias(true);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        Paint fPaint = this.fillPaint;
        fPaint.setColor(morphView.getPrimaryColor$common_mobile_release());
        fPaint.setAntiAlias(true);
        ValueAnimator sAnimator = this.strokeAnimator;
        // Inward, the stroke runs 400 ms at once while the tail waits 100 ms and runs 300 ms.
        // Outward, the tail runs 300 ms at once while the stroke waits 100 ms and runs 300 ms.
        // Either way the stroke animator ends at 400 ms, no earlier than the tail, so its end
        // listener is the right place for finish.
        if (!isInward) {
           sAnimator.setStartDelay(100);
        }
        sAnimator.setDuration(isInward ? 400 : 300);
        sAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                CheckmarkMorphState.this.strokeProgress = getAnimatedFloat(animation);
                morphView.invalidate();
            }
        });
        addOnAnimationEnd(sAnimator, new Function1<ValueAnimator, Unit>() {
            @Override
            public Unit invoke(ValueAnimator animation) {
                CheckmarkMorphState.this.finish(true);
                return Unit.INSTANCE;
            }
        });
        ValueAnimator tAnimator = this.tailAnimator;
        if (isInward) {
            tAnimator.setStartDelay(100);
        }
        tAnimator.setDuration(300);
        tAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                CheckmarkMorphState.this.tailProgress = getAnimatedFloat(animation);
                morphView.invalidate();
            }
        });
    }

    private final float getCheckmarkWidth() {
        Lazy<Float> c = this.checkmarkWidthLazy;
        return ((Number) c.getValue()).floatValue();
    }

    private final float getRadius() {
        Lazy<Float> r = this.radiusLazy;
        return ((Number) r.getValue()).floatValue();
    }

    @Override
    public Morph copy(boolean isAnimated) {
        return new CheckmarkMorphState(getMorphView(), !isInward(), isAnimated);
    }

    @Override
    public void start() {
        // Inward animates both values from 0 to 1 and outward from 1 to 0; the fields are set to
        // the start value first so a redraw before the first update already uses it.
        final float from = isInward() ? 0f : 1f;
        final float to = isInward() ? 1f : 0f;
        strokeProgress = from;
        tailProgress = from;
        strokeAnimator.setFloatValues(from, to);
        tailAnimator.setFloatValues(from, to);

        if (isAnimated()) {
            strokeAnimator.start();
            tailAnimator.start();
        } else {
            // Without animation, cancel ends both animators, which pushes their end values through
            // the update listeners and finishes at once.
            cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Example with radius 100 and both progress values 1: the origin moves to (62.5, 100), the
        // canvas turns 45 degrees, the first segment is 42.5 long and the tail rises 80 at a right
        // angle to it.
        float checkmarkWidth = getCheckmarkWidth() * strokeProgress;
        strokePaint.setStrokeWidth(checkmarkWidth);
        float cross = getRadius() - getRadius() / 2 * strokeProgress * 0.75f;
        float magicNumbers = getRadius() * strokeProgress;
        float angle = 90 - 45 * strokeProgress;
        float length = getRadius() / 2 + getRadius() / 2 * (1 - strokeProgress);
        float tail = -getRadius() * 0.8f * tailProgress;

        // The circle is centered at (radius, radius) with its radius reduced by half the view's
        // outline width.
        canvas.drawCircle(getRadius(), getRadius(), getRadius() - getMorphView().getOutlineWidth$common_mobile_release() / 2, fillPaint);

        // The translate and rotate calls accumulate, so the second translate moves to the end of
        // the first segment and the tail is drawn from there along the rotated y axis.
        canvas.translate(cross, magicNumbers);
        canvas.rotate(angle);
        canvas.drawLine(0f, 0f, length * 0.85f, 0f, strokePaint);
        canvas.translate(length * 0.85f, 0f);
        canvas.drawLine(0f, 0f, 0f, tail, strokePaint);
    }

    @Override
    public void cancel() {
        strokeAnimator.end();
        tailAnimator.end();
        getMorphView().invalidate();
        finish(true);
    }

    public static final class Companion {
        private Companion() {}
    }
}
