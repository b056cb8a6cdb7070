/*
 * Draws a downward arrow on a pie chart progress bar, made of a vertical stem and two short tails
 * rising diagonally from its lower end, and animates it in or out. firstProgress sets where the
 * stem starts and how long it is, and secondProgress sets the tail length. Only the first
 * animator's listener invalidates the bar, and only its end calls finish(true). start also resets
 * the bar's current progress degrees to 0.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.addOnAnimationEnd;
import static com.bradatra.android.mamo.common.extensions.ViewUtilsKt.getAnimatedFloat;

public final class PieChartMorphState extends Morph {

    public static final Companion Companion = new Companion();

    private final PieChartProgressBar progressBar;
    private final Paint paint;
    private final ValueAnimator firstAnimator;
    private final ValueAnimator secondAnimator;
    private final Lazy<Float> radiusLazy;

    private float firstProgress;
    private float secondProgress;

    public PieChartMorphState(PieChartProgressBar progressBar, boolean isInward, boolean isAnimated) {
        super(progressBar, isInward, isAnimated);
        // The bar is kept in its own field, as well as passed to the base class, so this state can
        // call bar-specific members such as setCurrentProgressDegrees.
        this.progressBar = progressBar;
        paint = new Paint();
        firstAnimator = new ValueAnimator();
        secondAnimator = new ValueAnimator();
        radiusLazy = LazyKt.lazy(new Function0<Float>() {
            @Override
            public Float invoke() {
                return PieChartMorphState.this.progressBar.getRadius$common_mobile_release();
            }
        });

        Paint fPaint = this.paint;
        fPaint.setAntiAlias(true);
        fPaint.setColor(progressBar.getPrimaryColor$common_mobile_release());
        fPaint.setStrokeWidth(progressBar.getItemWidth$common_mobile_release());
        fPaint.setStrokeCap(Paint.Cap.ROUND);

        ValueAnimator fAnimator = this.firstAnimator;
        fAnimator.setDuration(400);
        fAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                PieChartMorphState.this.firstProgress = getAnimatedFloat(animation);
                PieChartMorphState.this.progressBar.invalidate();
            }
        });
        addOnAnimationEnd(fAnimator, new Function1<ValueAnimator, Unit>() {
            @Override
            public Unit invoke(ValueAnimator animation) {
                PieChartMorphState.this.finish(true);
                return Unit.INSTANCE;
            }
        });

        ValueAnimator sAnimator = this.secondAnimator;
        // The tails take 200 ms against the stem's 400 ms. Outward, they shrink during the first
        // half; inward, they wait 200 ms and grow during the second half, ending together with the
        // stem.
        sAnimator.setDuration(200);
        if (isInward) {
            sAnimator.setStartDelay(200);
        }
        sAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // There is no invalidate here; the new tail length shows on the next redraw, such
                // as those the first animator requests.
                PieChartMorphState.this.secondProgress = getAnimatedFloat(animation);
            }
        });
    }

    private final float getRadius() {
        Lazy<Float> r = this.radiusLazy;
        return ((Number) r.getValue()).floatValue();
    }

    @Override
    public Morph copy(boolean isAnimated) {
        return new PieChartMorphState(progressBar, !isInward(), isAnimated);
    }

    @Override
    public void start() {
        PieChartProgressBar bar = this.progressBar;
        // This reset runs in both directions and whether or not the change is animated.
        bar.setCurrentProgressDegrees$common_mobile_release(0f);

        // Inward runs both values from 0 to 1 and outward from 1 to 0, with the fields set to the
        // start value first.
        final float from = isInward() ? 0f : 1f;
        final float to = isInward() ? 1f : 0f;
        firstProgress = from;
        secondProgress = from;
        secondAnimator.setFloatValues(from, to);
        firstAnimator.setFloatValues(from, to);

        if (isAnimated()) {
            secondAnimator.start();
            firstAnimator.start();
        } else {
            // Without animation, cancel ends both animators at their end values, invalidates the
            // bar and finishes.
            cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Example with radius 40, outline width 2 and both progress values 1: the origin moves to
        // (40, 22), the stem runs down 30 to y 52, and each tail goes 10 up and 10 sideways from
        // there. At firstProgress 0 the stem starts at the outline width and has length 0.
        float stemStart = 0.75f * getRadius() * firstProgress;
        float start = getRadius() * 0.5f * firstProgress + progressBar.getOutlineWidth$common_mobile_release();
        float diagonalLength = 0.25f * getRadius() * secondProgress;
        canvas.translate(getRadius(), start);

        canvas.drawLine(0f, 0f, 0f, stemStart, paint); // draw top stem
        // This moves the origin to the stem's lower end, so both tails start there, with negative
        // y pointing up.
        canvas.translate(0f, stemStart);
        canvas.drawLine(0f, 0f, diagonalLength, -diagonalLength, paint); // draw right tail
        canvas.drawLine(0f, 0f, -diagonalLength, -diagonalLength, paint); // draw left tail
    }

    @Override
    public void cancel() {
        // Calling end jumps both progress values to their targets before the final invalidate.
        firstAnimator.end();
        secondAnimator.end();
        progressBar.invalidate();
        finish(true);
    }

    public static final class Companion {
        private Companion() {}
    }
}
