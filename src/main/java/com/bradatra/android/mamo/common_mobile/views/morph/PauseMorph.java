/*
 * Animates a pause icon made of two vertical, round-capped bars that grow out of or shrink into
 * the center of a MorphView. A ValueAnimator drives progress between 0 and 1, and each update
 * invalidates the view. draw scales bar length and stroke width by progress. When the animator
 * ends, the morph is marked finished, which notifies the MorphQueue. Sizes come from lazy
 * providers that read the view the first time draw needs them.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pause morph implementation. Morphs from an existing shape (in this case a circle) into a simple
 * pause button.
 */
public final class PauseMorph extends Morph {

    /**
     * 0 means no bars are shown and 1 means full-size bars.
     */
    private float progress;
    private final ValueAnimator animator;
    private final Paint paint;
    private final Lazy radius$delegate;
    private final Lazy lineWidth$delegate;
    private final Lazy lineTranslation$delegate;

    public PauseMorph(MorphView morphView, boolean inward, boolean animate) {
        super(morphView, inward, animate);
        this.paint = new Paint();
        this.animator = new ValueAnimator();
        // Each lazy caches the first value it reads, so the sizes are taken from the view at the
        // first draw and then kept for this morph's lifetime.
        this.radius$delegate = LazyKt.lazy((Function0) (new PauseRadiusProvider(morphView)));
        this.lineWidth$delegate = LazyKt.lazy((Function0) (new LineWidthProvider(morphView)));
        this.lineTranslation$delegate = LazyKt.lazy((Function0) (new LineTranslationProvider()));
        paint.setColor(morphView.getPrimaryColor$common_mobile_release());
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setInterpolator((TimeInterpolator) (new AccelerateDecelerateInterpolator()));
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator
                .AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                // Each frame stores the new value and invalidates the view so that draw uses it.
                progress = ViewUtilsKt.getAnimatedFloat(it);
                morphView.invalidate();
            }
        }));
        ViewUtilsKt.addOnAnimationEnd(animator, (Function1) (new Function1() {
            @Override
            public Object invoke(Object animation) {
                this.onAnimationEnd((ValueAnimator) animation);
                return Unit.INSTANCE;
            }

            public final void onAnimationEnd(ValueAnimator it) {

                // Finishing fires the onFinished callback that MorphQueue set.
                finish(true);
            }
        }));
    }

    private float getRadius() {
        Lazy delegate = this.radius$delegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    private float getLineWidth() {
        Lazy delegate = this.lineWidth$delegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    private float getLineTranslation() {
        Lazy delegate = this.lineTranslation$delegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    /**
     * Calculates a copy of this morph.
     */
    @Override
    public Morph copy(boolean animate) {
        // Delegates to createCopy, so the copy runs in the opposite direction.
        return (Morph) (this.createCopy(animate));
    }

    /**
     * Starts the morphing animation.
     */
    @Override
    public void start() {
        float start;
        // Inward runs 0 to 1 and the bars appear; outward runs 1 to 0 and the bars vanish.
        start = this.isInward() ? 0.0F : 1.0F;
        this.progress = start;
        start = this.progress;
        animator.setFloatValues(start, !(this.isInward()) ? 0.0F : 1.0F);
        if (this.isAnimated()) {
            animator.start();
        } else {
            // Without animation, cancel ends the animator, which jumps it to its end value, and
            // the morph finishes at once.
            this.cancel();
        }

    }

    /**
     * Draws this morph.
     */
    @Override
    public void draw(Canvas canvas) {
        // Half the bar length: radius 48 at progress 1 gives 16, so each bar spans y from 16 to
        // -16.
        float roundedProgress = (this.getRadius() / 3) * this.progress;
        // The stroke grows with progress and reaches the full line width at 1.
        paint.setStrokeWidth(this.getLineWidth() * this.progress);
        // Moves the origin to the view center so the bars can be placed symmetrically around it.
        canvas.translate(this.getRadius(), this.getRadius());
        // Left bar at minus the line translation; the next line draws its mirror on the right.
        canvas.drawLine(-this.getLineTranslation(),
                (float) roundedProgress,
                (float) (-this.getLineTranslation()),
                (float) (-roundedProgress),
                this.paint);
        canvas.drawLine(this.getLineTranslation(), (float) roundedProgress, this.getLineTranslation(), (float) (-roundedProgress), this.paint);
    }

    /**
     * Creates a copy of this morph with the opposite direction.
     */
    public PauseMorph createCopy(boolean animated) {
        return new PauseMorph(this.getMorphView(), !(this.isInward()), animated);
    }

    /**
     * Cancels this morph.
     */
    @Override
    public void cancel() {
        // Morph.finish only acts when the state changes, so the finish below has no further effect
        // if the animator's end listener has already finished the morph.
        this.animator.end();
        this.getMorphView().invalidate();
        this.finish(true);
    }

    // Horizontal offset of each pause bar from the center.
    private final class LineTranslationProvider extends Lambda implements Function0 {

        LineTranslationProvider() {
            super(0);
        }

        public final float getLineTranslation() {
            // A fifth of the radius: a radius of 48 gives 9.6, so the bars sit 9.6 to the left and
            // right of center.
            return getRadius() / 5;
        }

        @Override
        public Object invoke() {
            return Float.valueOf(getLineTranslation());
        }
    }
}
