/*
 * Animates a filled play triangle: a circle scaled by progress is drawn through a triangular clip,
 * so the triangle fills in or empties. start builds the triangle path from the view's radius, then
 * runs progress from 0 to 1 when inward or from 1 to 0 otherwise, and each frame invalidates the
 * view. Without animation it jumps straight to the end. The animator's end, or cancel, calls
 * finish(true).
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ResumeMorph extends Morph {
  static final KProperty[] properties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResumeMorph.class), "radius", "getRadius()F"))
  };

  private final Paint paint = new Paint();
  private final ValueAnimator animator = new ValueAnimator();
  private final Lazy radius;
  /**
   * Triangle clip relative to (radius, radius); it stays empty until start fills it, and an empty
   * clip lets nothing be drawn.
   */
  private final Path path;

  private float progress;

  public ResumeMorph(MorphView morphView, boolean inward, boolean animated) {
    super(morphView, inward, animated);

    Intrinsics.checkParameterIsNotNull(morphView, "morphView");

    radius = LazyKt.lazy(new PlayRadius(morphView));
    path = new Path();

    paint.setColor(morphView.getPrimaryColor$common_mobile_release());
    paint.setAntiAlias(true);

    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override public void onAnimationUpdate(ValueAnimator it) {
        progress = ViewUtilsKt.getAnimatedFloat(it);
        morphView.invalidate();
      }
    });

    ViewUtilsKt.addOnAnimationEnd(animator, new Function1<ValueAnimator, Unit>() {

      @Override public Unit invoke(ValueAnimator it) {
        finish(true);

        return Unit.INSTANCE;
      }
    });
  }

  private float getRadius() {
    Lazy lazy = this.radius;
    KProperty property = properties[0];
    return ((Number) lazy.getValue()).floatValue();
  }

  @Override
  public Morph copy(boolean isInward) {
    return (Morph) createReverse(isInward);
  }

  @Override
  public void start() {
    Path triangle = path;
    // With radius 30: y = 10 and x = -6, giving the points (-6, 10), (10, 0) and (-6, -10); a path
    // with no moveTo begins at the origin, so its first segment runs from (0, 0).
    float y = getRadius() / 3;
    float x = -getRadius() * 0.2F;
    triangle.lineTo(x, y);
    triangle.lineTo(y, 0.0F);
    triangle.lineTo(x, -y);
    triangle.lineTo(x, y);
    triangle.close();

    // Inward starts empty at 0 and ends at 1; outward starts full at 1 and ends at 0.
    progress = isInward() ? 0.0F : 1.0F;
    animator.setFloatValues(progress, isInward() ? 1.0F : 0.0F);

    if (isAnimated()) {
      animator.start();
    } else {
      this.cancel();
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");

    // The origin moves to (radius, radius) so that the path's coordinates are taken relative to
    // that point.
    canvas.translate(getRadius(), getRadius());
    canvas.clipPath(path);
    // At progress 1 the circle radius is half the view radius, e.g. 15 for radius 30, which covers
    // the triangle's farthest point at about 11.7.
    canvas.drawCircle(0.0F, 0.0F, getRadius() / 2 * progress, paint);
  }

  public ResumeMorph createReverse(boolean animated) {
    // The new morph gets a fresh path and animator, and start must build its triangle again.
    return new ResumeMorph(getMorphView(), !isInward(), animated);
  }

  @Override
  public void cancel() {
    // end jumps the animator to its final value before the redraw and finish.
    animator.end();

    getMorphView().invalidate();
    finish(true);
  }
}
