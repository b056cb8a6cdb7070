/*
 * Draws an endless spinner: an arc whose start, sweep and overall rotation come from three
 * repeating ValueAnimators. The morph is persistent, so MorphQueue cancels it when a new morph
 * arrives. cancel stops all three animators and finishes, which lets the queue start the next
 * morph. start sizes the arc bounds from the view radius and launches the animators, and draw
 * clears the canvas and paints the arc with the latest angles.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Spinner morph implementation. Morphs an existing shape (circle) into a rotating arc.
 */
public final class SpinnerMorph extends Morph {

    public static final Companion Companion = new Companion(null);
    private final Lazy radius$delegate;
    private final ValueAnimator startAnimator;
    private final ValueAnimator sweepAnimator;
    private final ValueAnimator rotationAnimator;
    private final RectF bounds;
    private final Path path;
    private final Paint paint;
    private float startAngle;
    private float sweepAngle;
    private float rotation;


    /**
     * Constructor.
     *
     * @param morphView corresponding view.
     */
    public SpinnerMorph(MorphView morphView) {
        // Always inward and animated.
        super(morphView, true, true);
        radius$delegate = LazyKt.lazy(new SpinnerRadiusProvider(morphView));
        paint = new Paint();
        startAnimator = new ValueAnimator();
        sweepAnimator = new ValueAnimator();
        rotationAnimator = new ValueAnimator();
        bounds = new RectF();
        path = new Path();
        // Persistent because it never finishes on its own, so MorphQueue has to cancel it.
        setPersistent(true);
        paint.setColor(morphView.getPrimaryColor$common_mobile_release());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(morphView.getOutlineWidth$common_mobile_release());
        startAnimator.setDuration(2500);
        startAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator
                .AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                startAngle = ViewUtilsKt.getAnimatedFloat(it);
                // Only this listener invalidates the view; the sweep and rotation listeners just
                // store values that are painted on the next redraw.
                morphView.invalidate();
            }
        }));
        // All three animators repeat forever, so only cancel ends this morph.
        startAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setDuration(2500);
        sweepAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator
                .AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                sweepAngle = ViewUtilsKt.getAnimatedFloat(it);
            }
        }));
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // One full turn per second, independent of the 2.5-second arc cycle.
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator((TimeInterpolator) (new AccelerateDecelerateInterpolator
                ()));
        rotationAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator
                .AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                rotation = ViewUtilsKt.getAnimatedFloat(it);
            }
        }));
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Calculates a copy of this morph.
     */
    @Override
    public Morph copy(boolean animated) {
        // Always a new animated spinner on the same view; the animated argument is ignored.
        return (Morph) (new SpinnerMorph(this.getMorphView()));
    }

    /**
     * Starts the morphing animation.
     */
    @Override
    public void start() {
        // Bounds are sized from the radius minus a full stroke width; radius 48 and stroke 4 pass
        // 44.
        ViewExtensionsKt.setSquareAroundOrigin(bounds, getRadius() - paint.getStrokeWidth());
        // Over the first half of each cycle the start angle stays at 0 while the sweep grows to
        // 360. Over the second half the start moves to 360 while the sweep shrinks to 0, so the
        // arc grows into a full circle and is then drawn in from its tail.
        startAnimator.setFloatValues(0.0F, 0.0F, 360.0F);
        sweepAnimator.setFloatValues(0.0F, 360.0F, 0.0F);
        rotationAnimator.setFloatValues(0.0F, 360.0F);
        startAnimator.start();
        sweepAnimator.start();
        rotationAnimator.start();
    }

    private float getRadius() {
        Lazy delegate = this.radius$delegate;
        return ((Number) delegate.getValue()).floatValue();
    }

    /**
     * Draws this morph.
     */
    @Override
    public void draw(Canvas canvas) {
        // CLEAR mode erases the whole canvas whatever color is passed, which also removes the
        // outline circle that MorphView.onDraw drew just before.
        canvas.drawColor(paint.getColor(), PorterDuff.Mode.CLEAR);
        canvas.translate(getRadius(), getRadius());
        // The rotation is applied after the move to the center, so the arc turns around the view
        // center.
        canvas.rotate(rotation);
        // The path is reused, so it must be emptied first; otherwise each frame's arc would be
        // added to the earlier ones.
        path.reset();
        path.arcTo(bounds, startAngle, sweepAngle);
        canvas.drawPath(path, paint);
    }

    /**
     * Cancels this morph.
     */
    @Override
    public void cancel() {
        startAnimator.cancel();
        sweepAnimator.cancel();
        rotationAnimator.cancel();
        // Finishing invokes the queue's callback, which starts the next queued morph.
        finish(true);
    }


    /**
     * Companion object.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
