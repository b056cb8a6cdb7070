/*
 * Draws an X of two diagonal lines around the view's center, optionally over a filled circle, and
 * animates it by growing or shrinking the lines' stroke width. A single animator with an
 * accelerate-decelerate curve drives progress. Its update listener stores the value and
 * invalidates the view, and its end listener calls finish(true). The line ends stay fixed at a
 * quarter of the radius from the center, and only the width follows progress.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.addOnAnimationEnd;
import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.getAnimatedFloat;

public final class CrossMorphState extends Morph {

    /**
     * When true, draw fills a circle in the primary color and the lines switch to the secondary
     * color; when false, no circle is drawn and the lines use the primary color.
     */
    private final boolean filled;
    private final Paint linePaint;
    private final Paint fillPaint;
    private final ValueAnimator animator;
    private final Lazy<Float> radiusLazy;
    private final Lazy<Float> lineWidthLazy;
    private final Lazy<Float> lineTranslationLazy;

    private float progress;

    public CrossMorphState(final MorphView morphView, boolean isInward, boolean isAnimated, boolean filled) {
        super(morphView, isInward, isAnimated);
        this.filled = filled;
        this.linePaint = new Paint();
        this.fillPaint = new Paint();
        this.animator = new ValueAnimator();
        Lazy<Float> radiusLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return morphView.getRadius$common_mobile_release();
            }
        });
        this.radiusLazy = radiusLazy;
        Lazy<Float> lineWidthLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return morphView.getItemWidth$common_mobile_release();
            }
        });
        this.lineWidthLazy = lineWidthLazy;
        // This reads radiusLazy, so the first read of the translation also fixes the radius; each
        // line runs from (t, t) to (-t, -t) or (t, -t) to (-t, t), where t is a quarter of the
        // radius.
        Lazy<Float> lineTranslationLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return getRadius() / 4;
            }
        });
        this.lineTranslationLazy = lineTranslationLazy;
        Paint lPaint = this.linePaint;
        lPaint.setColor(this.filled ? morphView.getSecondaryColor$common_mobile_release() : morphView.getPrimaryColor$common_mobile_release());
        lPaint.setAntiAlias(true);
        lPaint.setStrokeCap(Paint.Cap.ROUND);
        Paint fPaint = this.fillPaint;
        fPaint.setColor(morphView.getPrimaryColor$common_mobile_release());
        fPaint.setAntiAlias(true);
        // No duration is set, so the ValueAnimator default duration applies.
        ValueAnimator animator = this.animator;
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                CrossMorphState.this.progress = getAnimatedFloat(it);
                morphView.invalidate();
            }
        });
        addOnAnimationEnd(animator, new Function1<ValueAnimator, Unit>() {
            @Override
            public Unit invoke(ValueAnimator it) {
                CrossMorphState.this.finish(true);
                return Unit.INSTANCE;
            }
        });
    }

    private final float getRadius() {
        Lazy<Float> r = this.radiusLazy;
        return ((Number) r.getValue()).floatValue();
    }

    private final float getLineWidth() {
        Lazy<Float> l = this.lineWidthLazy;
        return ((Number) l.getValue()).floatValue();
    }

    private final float getLineTranslation() {
        Lazy<Float> l = this.lineTranslationLazy;
        return ((Number) l.getValue()).floatValue();
    }

    @Override
    public Morph copy(boolean isAnimated) {
        return createReversed(isAnimated);
    }

    @Override
    public void start() {
        // Inward runs progress from 0 to 1 and outward from 1 to 0; the field is set to the start
        // value before the animator takes it as its first value.
        progress = isInward() ? 0f : 1f;
        animator.setFloatValues(progress, isInward() ? 1f : 0f);

        if (isAnimated()) {
            animator.start();
        } else {
            // Without animation, cancel ends the animator, which reports the end value through the
            // update listener and then finishes.
            cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // At progress 1 the lines are as wide as the view's item width.
        linePaint.setStrokeWidth(getLineWidth() * progress);
        // Moving the origin to (radius, radius) lets the circle and lines be drawn around (0, 0);
        // with radius 40 both lines span 30 to 50 on each axis of the view.
        canvas.translate(getRadius(), getRadius());
        if (filled) {
            canvas.drawCircle(0f, 0f, getRadius(), fillPaint);
        }
        canvas.drawLine(
            getLineTranslation(), getLineTranslation(), -getLineTranslation(), -getLineTranslation(),
            linePaint
        );
        canvas.drawLine(
            getLineTranslation(), -getLineTranslation(), -getLineTranslation(), getLineTranslation(),
            linePaint
        );
    }

    // The reversed state is always drawn without the filled circle.
    public CrossMorphState createReversed(boolean isAnimated) {
        return new CrossMorphState(getMorphView(), !isInward(), isAnimated, false);
    }

    @Override
    public void cancel() {
        // Calling end rather than cancel jumps progress to its target before the final invalidate.
        animator.end();
        getMorphView().invalidate();
        finish(true);
    }
}
