/*
 * Draws a tapered vertical shape with a round dot below it, both in the view's primary color, and
 * animates them in or out. The stroke animator drives stemProgress, which scales the shape's
 * heights, while the circle animator drives circleAlpha, which fades the dot. Only the stroke
 * animator's listener invalidates the view, and only its end calls finish(true).
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.addOnAnimationEnd;
import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.getAnimatedFloat;

public final class DropMorphState extends Morph {

    public static final Companion Companion = new Companion();

    private final Paint strokePaint;
    private final ValueAnimator strokeAnimator;
    private final ValueAnimator circleAnimator;
    private final Lazy<Float> radiusLazy;
    /**
     * This is copied from strokePaint after that paint is configured, so it shares its color,
     * width and anti-aliasing, but its alpha can change without touching strokePaint.
     */
    private Paint circlePaint;

    private float stemProgress;
    private float circleAlpha;

    public DropMorphState(final MorphView morphView, boolean isInward, boolean isAnimated) {
        super(morphView, isInward, isAnimated);
        this.strokePaint = new Paint();
        this.strokeAnimator = new ValueAnimator();
        this.circleAnimator = new ValueAnimator();
        Lazy<Float> radiusLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public final Float invoke() {
                return morphView.getRadius$common_mobile_release();
            }
        });
        this.radiusLazy = radiusLazy;
        Paint sPaint = this.strokePaint;
        sPaint.setAntiAlias(true);
        sPaint.setColor(morphView.getPrimaryColor$common_mobile_release());
        sPaint.setStrokeWidth(morphView.getItemWidth$common_mobile_release());
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint = new Paint(strokePaint);
        ValueAnimator sAnimator = strokeAnimator;
        // The shape takes 400 ms. The dot fades over 200 ms, starting at once outward and after a
        // 200 ms delay inward, so in both directions its fade lies within the stroke animator's
        // run.
        sAnimator.setDuration(400);
        sAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                DropMorphState.this.stemProgress = getAnimatedFloat(animation);
                morphView.invalidate();
            }
        });
        addOnAnimationEnd(sAnimator, new Function1<ValueAnimator, Unit>() {
            @Override
            public Unit invoke(ValueAnimator animation) {
                DropMorphState.this.finish(true);
                return Unit.INSTANCE;
            }
        });
        ValueAnimator cAnimator = this.circleAnimator;
        cAnimator.setDuration(200);
        if (isInward) {
            cAnimator.setStartDelay(200);
        }
        cAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // There is no invalidate here; the new alpha shows on the next redraw, such as the
                // ones the stroke animator requests.
                DropMorphState.this.circleAlpha = getAnimatedFloat(animation);
            }
        });
    }

    private final float getRadius() {
        Lazy<Float> r = this.radiusLazy;
        return ((Number) r.getValue()).floatValue();
    }

    @Override
    public Morph copy(boolean isAnimated) {
        return new DropMorphState(getMorphView(), !isInward(), isAnimated);
    }

    @Override
    public void start() {
        // Inward animates both values from 0 to 1 and outward from 1 to 0, with the fields set to
        // the start value first.
        final float from = isInward() ? 0f : 1f;
        final float to = isInward() ? 1f : 0f;
        circleAlpha = from;
        stemProgress = from;
        circleAnimator.setFloatValues(from, to);
        strokeAnimator.setFloatValues(from, to);

        if (isAnimated()) {
            circleAnimator.start();
            strokeAnimator.start();
        } else {
            // Without animation, cancel ends both animators at their end values and finishes at
            // once.
            cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Example with radius 50, stroke width 4 and stemProgress 1: the bottom edge sits at y 65
        // and is 4 wide, the top sits at y 30 and is 12 wide, and the curve's control points are
        // at y 22.
        float dropHeight = getRadius() * 1.3f * stemProgress;
        float stemHeight = getRadius() * 0.6f * stemProgress;
        float halfStrokeSize = strokePaint.getStrokeWidth() / 2f;
        float strokeWidth = strokePaint.getStrokeWidth() * 1.5f;
        float strokeWidth2 = strokePaint.getStrokeWidth() * 2f;

        // The path rises up the left side, curves over the top and comes down the right side.
        // strokePaint keeps Paint's default fill style, so the closed path is filled. A new Path
        // is built on every draw.
        Path path = new Path();
        path.moveTo(getRadius() - halfStrokeSize, dropHeight);
        path.lineTo(getRadius() - strokeWidth, stemHeight);
        path.cubicTo(getRadius() - strokeWidth, stemHeight - strokeWidth2, getRadius() + strokeWidth, stemHeight - strokeWidth2, getRadius() + strokeWidth, stemHeight);
        path.lineTo(getRadius() + halfStrokeSize, dropHeight);
        path.close();

        canvas.drawPath(path, strokePaint);
        // setAlpha replaces the color's alpha with circleAlpha scaled to 0..255, so the dot is
        // transparent at 0 and opaque at 1.
        circlePaint.setAlpha((int) (circleAlpha * 255));
        // The dot's radius is one stroke width, and its center sits two stroke widths below the
        // full-height bottom at 1.3 times the radius, so it does not move with stemProgress; in
        // the example it is centered at (50, 73).
        canvas.drawCircle(
            getRadius(), 1.3f * getRadius() + 2 * strokePaint.getStrokeWidth(), strokePaint.getStrokeWidth(),
            circlePaint
        );
    }

    @Override
    public void cancel() {
        strokeAnimator.end();
        circleAnimator.end();
        getMorphView().invalidate();
        finish(true);
    }

    public static final class Companion {
        private Companion() {}
    }
}
