/*
 * Animates three dots in a row that grow from nothing or shrink away. start sets progress and runs
 * the animator from 0 to 1 when inward, or from 1 to 0 otherwise. Each frame stores the animated
 * value and invalidates the view, whose redraw calls draw to scale the dot radius and stroke width
 * by progress. Sizes come from lazies, so each is read on first use and then kept even if the view
 * changes. The animator's natural end, or cancel, calls finish(true).
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class IdleMorph extends Morph {
  /**
   * Property references in the same order as the four lazies; each getter looks up its entry, but
   * the returned value comes from the Lazy alone.
   */
  static final KProperty[] properties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IdleMorph.class), "radius", "getRadius()F")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IdleMorph.class), "lineWidth", "getLineWidth()F")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IdleMorph.class), "queuedDotRadius", "getQueuedDotRadius()F")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IdleMorph.class), "queuedDotSpacing", "getQueuedDotSpacing()F"))
  };

  private final Paint paint = new Paint();
  private final ValueAnimator animator = new ValueAnimator();
  private final Lazy radius;
  private final Lazy lineWidth;
  private final Lazy queuedDotRadius;
  private final Lazy queuedDotSpacing;

  /**
   * Scale factor between 0 and 1, set by start and by the update listener; draw multiplies both
   * dot radius and stroke width by it.
   */
  private float progress;

  public IdleMorph(MorphView morphView, boolean inward, boolean animated) {
    super(morphView, inward, animated);

    Intrinsics.checkParameterIsNotNull(morphView, "morphView");

    radius = LazyKt.lazy(new DotsRadius(morphView));
    lineWidth = LazyKt.lazy(new DotsLineWidth(morphView));
    queuedDotRadius = LazyKt.lazy(new DotsQueuedRadius(morphView));
    // Spacing is 0.45 of the view radius, e.g. radius 40 gives 18, so the outer dots sit 18 either
    // side of the middle one.
    queuedDotSpacing = LazyKt.lazy(new Function0<Float>() {

      @Override
      public Float invoke() {
        return radiusOf(IdleMorph.this) * 0.45F;
      }
    });

    paint.setColor(morphView.getPrimaryColor$common_mobile_release());
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);

    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator it) {
        progress = ViewUtilsKt.getAnimatedFloat(it);
        morphView.invalidate();
      }
    });

    ViewUtilsKt.addOnAnimationEnd(animator, new Function1<ValueAnimator, Unit>() {
      @Override public Unit invoke(ValueAnimator it) {
        // A natural end of the animation finishes the morph; cancel calls finish(true) itself as
        // well.
        finish(true);

        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Static accessor so the anonymous spacing function can read the private lazy radius.
   */
  public static final float radiusOf(IdleMorph morph) {
    return morph.getRadius();
  }

  private float getRadius() {
    Lazy lazy = this.radius;
    KProperty property = properties[0];
    return ((Number) lazy.getValue()).floatValue();
  }

  private float getLineWidth() {
    Lazy lazy = this.lineWidth;
    KProperty property = properties[1];
    return ((Number) lazy.getValue()).floatValue();
  }

  private float getQueuedDotRadius() {
    Lazy lazy = this.queuedDotRadius;
    KProperty property = properties[2];
    return ((Number) lazy.getValue()).floatValue();
  }

  private float getQueuedDotSpacing() {
    Lazy lazy = this.queuedDotSpacing;
    KProperty property = properties[3];
    return ((Number) lazy.getValue()).floatValue();
  }

  @Override
  public Morph copy(boolean isInward) {
    // Delegates to createReverse, so the copy runs in the opposite direction; the argument arrives
    // there as its animated flag.
    return (Morph) createReverse(isInward);
  }

  @Override
  public void start() {
    // Inward starts hidden at 0 and ends at 1; outward starts at full size 1 and ends at 0.
    progress = isInward() ? 0.0F : 1.0F;
    animator.setFloatValues(progress, isInward() ? 1.0F : 0.0F);

    if (isAnimated()) {
      animator.start();
    } else {
      // Without animation, cancel ends the animator at its end value, redraws and finishes at
      // once.
      cancel();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    // Stroke width follows progress, e.g. line width 6 at progress 0.5 gives 3.
    paint.setStrokeWidth(getLineWidth() * progress);

    // The origin moves to (radius, radius) and is left there; MorphTransition wraps its lower
    // morph's draw in save and restore for this reason.
    canvas.translate(getRadius(), getRadius());
    // Left, middle and right dots share one radius, e.g. dot radius 5 at progress 0.4 gives 2.
    canvas.drawCircle(-getQueuedDotSpacing(), 0.0F, getQueuedDotRadius() * progress, paint);
    canvas.drawCircle(0.0F, 0.0F, getQueuedDotRadius() * progress, paint);
    canvas.drawCircle(getQueuedDotSpacing(), 0.0F, getQueuedDotRadius() * progress, paint);
  }

  public IdleMorph createReverse(boolean animated) {
    // The new morph has its own animator and lazies, so its sizes are read again on first use.
    return new IdleMorph(getMorphView(), !isInward(), animated);
  }

  @Override
  public void cancel() {
    // end jumps the animator to its final value before the view is redrawn.
    animator.end();

    getMorphView().invalidate();
    finish(true);
  }
}
