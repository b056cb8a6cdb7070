/*
 * Fills a pie wedge on a PieChartProgressBar by animating its current progress angle toward its
 * desired angle. start either runs a 300 ms animator whose updates write the angle back into the
 * bar and invalidate it, or, when not animated, cancels straight to the desired angle. draw reads
 * the angle from the bar on every frame, so the bar holds the state and this morph only paints it.
 * Finishing, by animation end or by cancel, notifies the MorphQueue.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;
import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Pie morph implementation. Morphs an existing shape (circle/progress bar) into a pie using the
 * same radius.
 */
public final class PieMorph extends Morph {

    private final Paint paint;
    private final Lazy radius$delegate;
    private final RectF bounds;
    private final ValueAnimator animator;
    private final PieChartProgressBar progressBar;
    public static final Companion Companion = new Companion(null);


    public PieMorph(PieChartProgressBar progressBar, boolean animate) {
        // Always inward; the progress bar serves as the morph's view.
        super((MorphView) progressBar, true, animate);
        this.progressBar = progressBar;
        this.paint = new Paint();
        this.bounds = new RectF();
        this.animator = new ValueAnimator();
        // The radius is read from the progress bar at first use and then cached.
        this.radius$delegate = LazyKt.lazy((Function0) (new Function0() {
            @Override
            public Object invoke() {
                return this.getRadius();
            }

            public final float getRadius() {
                return PieMorph.this.progressBar.getRadius$common_mobile_release();
            }
        }));
        paint.setColor(this.progressBar.getPrimaryColor$common_mobile_release());
        paint.setAntiAlias(true);
        animator.setDuration(300L);
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator
                .AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                // The animated angle is stored in the bar, not in this morph, so draw follows the
                // animation by reading it back from the bar.
                PieMorph.this.progressBar.setCurrentProgressDegrees$common_mobile_release(ViewUtilsKt.getAnimatedFloat(it));
                PieMorph.this.progressBar.invalidate();
            }
        }));
        ViewUtilsKt.addOnAnimationEnd(animator, (Function1) (new Function1() {
            @Override
            public Object invoke(Object animation) {
                this.onAnimationEnd((ValueAnimator) animation);
                return Unit.INSTANCE;
            }

            public final void onAnimationEnd(ValueAnimator it) {

                finish(true);
            }
        }));
    }

    private float getRadius() {
        Lazy delegate = this.radius$delegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    /**
     * Calculates a copy of this morph.
     */
    @Override
    public Morph copy(boolean animate) {
        // Keeps the same progress bar; only the animated flag can differ.
        return (Morph) (new PieMorph(this.progressBar, animate));
    }

    /**
     * Starts the morphing animation.
     */
    @Override
    public void start() {
        if (this.isAnimated()) {
            // Animates from the bar's current angle to its desired angle, for example from 90 to
            // 180 degrees.
            animator.setFloatValues(this.progressBar.getCurrentProgressDegrees$common_mobile_release(), this.progressBar.getDesiredProgressDegrees$common_mobile_release());
            animator.start();
        } else {
            // When not animated, cancel moves the bar to the desired angle and finishes.
            this.cancel();
        }

    }

    /**
     * Draws this morph.
     */
    @Override
    public void draw(Canvas canvas) {
        // Bounds are computed once, at the first draw, from the radius minus half the outline
        // width, so the wedge sits inside the outline stroke; later radius changes are not picked
        // up.
        if (this.bounds.isEmpty()) {
            ViewExtensionsKt.setSquareAroundOrigin(this.bounds, this.getRadius() - this.progressBar.getOutlineWidth$common_mobile_release() / (float)2);
        }

        canvas.translate(this.getRadius(), this.getRadius());
        // Canvas angles start at three o'clock and grow clockwise, so -90 starts the sweep at
        // twelve o'clock. useCenter closes the arc into a wedge, so 90 degrees fills the top-right
        // quarter.
        canvas.drawArc(this.bounds, -90.0F, this.progressBar.getCurrentProgressDegrees$common_mobile_release(), true, this.paint);
    }

    /**
     * Cancels this morph.
     */
    @Override
    public void cancel() {
        // Stops the animation first so that no later update overwrites the angle set on the next
        // line.
        this.animator.cancel();
        progressBar.setCurrentProgressDegrees$common_mobile_release(progressBar.getDesiredProgressDegrees$common_mobile_release());
        progressBar.invalidate();
        this.finish(true);
    }

    /**
     * Companion object.
     */
    public static final class Companion {

        /**
         * Holds no state.
         */
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
