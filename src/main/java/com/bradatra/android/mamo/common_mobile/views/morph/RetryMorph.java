/*
 * Animates a circular retry arrow: a 270-degree arc that grows and turns, with a two-line
 * arrowhead at its end. start runs an optional onStart callback, then two animators together.
 * expandAnimator drives progress, which sets the arc's size and rotation, and its end calls
 * finish(true). closeAnimator drives closeProgress, the arrowhead length, the opposite way. Only
 * the expand listener invalidates the view, so redraws follow its frames.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RetryMorph extends Morph {
  static final KProperty[] properties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RetryMorph.class), "radius", "getRadius()F")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RetryMorph.class), "outlineRadius", "getOutlineRadius()F"))
  };

  private static final float arcStart;
  /**
   * Sweep of 270 degrees; rotation is one full turn, counterclockwise because Canvas.rotate treats
   * negative angles that way.
   */
  private static float arcSweep;
  private static float rotation;
  /**
   * Expand duration of 500 ms; the close animator uses it inward and duration minus delay, 300 ms,
   * outward.
   */
  private static long duration;
  private static long delay;
  public static final Companion companion;
  /**
   * Optional callback run by start before any value is set; copies made by copy never carry one.
   */
  private final Function0<Unit> onStart;
  private final Paint paint;
  private final ValueAnimator expandAnimator;
  private final ValueAnimator closeAnimator;
  private final Lazy radius;
  private final Lazy outlineRadius;
  private final RectF bounds;
  /**
   * progress runs 1 → 0 inward and 0 → 1 outward; closeProgress always runs the other way.
   */
  private float progress;
  private float closeProgress;

  static {
    arcStart = 0.0F;
    arcSweep = 270.0F;
    rotation = -360.0F;
    duration = 500L;
    delay = 200L;
    companion = new Companion((DefaultConstructorMarker)null);
    arcSweep = 270.0F;
    rotation = -360.0F;
    duration = 500L;
    delay = 200L;
  }

  public RetryMorph(MorphView morphView, boolean inward, boolean animated, Function0<Unit> onStart) {
    super(morphView, inward, animated);

    Intrinsics.checkParameterIsNotNull(morphView, "morphView");

    this.onStart = onStart;
    this.paint = new Paint();
    this.expandAnimator = new ValueAnimator();
    this.closeAnimator = new ValueAnimator();
    this.radius = LazyKt.lazy(new ArcRadius(morphView));
    this.outlineRadius = LazyKt.lazy(new ArcOutlineRadius(morphView));
    this.bounds = new RectF();
    this.paint.setColor(morphView.getPrimaryColor$common_mobile_release());
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
    this.expandAnimator.setDuration(duration);
    this.expandAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {

      @Override public void onAnimationUpdate(ValueAnimator it) {

        setProgress(RetryMorph.this, ViewUtilsKt.getAnimatedFloat(it));
        morphView.invalidate();
      }
    }));

    ViewUtilsKt.addOnAnimationEnd(this.expandAnimator, (Function1)(new Function1<ValueAnimator, Unit>() {

      @Override public Unit invoke(ValueAnimator it) {
        finish(true);

        return Unit.INSTANCE;
      }
    }));

    ValueAnimator close = this.closeAnimator;
    // Inward, the close animator waits 200 ms and runs 500 ms, ending at 700 ms; outward it starts
    // at once and ends at 300 ms, before the expand animator's 500 ms.
    if (inward) {
      close.setStartDelay(delay);
    }

    close.setDuration(inward ? duration : duration - delay);
    close.addUpdateListener((ValueAnimator.AnimatorUpdateListener)(new ValueAnimator.AnimatorUpdateListener() {

      @Override public void onAnimationUpdate(ValueAnimator it) {
        // Stores the value without invalidating; the next frame from expandAnimator's listener
        // draws it.
        setCloseProgress(RetryMorph.this, ViewUtilsKt.getAnimatedFloat(it));
      }
    }));
  }

  // Default-argument overload: bit 8 of mask leaves onStart null.
  public RetryMorph(MorphView morphView, boolean inward, boolean animated, Function0 onStart, int mask, DefaultConstructorMarker marker) {
    this(morphView, inward, animated, (mask & 8) != 0 ? null : onStart);
  }

  /**
   * Static setter so the anonymous listener can write the private field.
   */
  public static final void setProgress(RetryMorph morph, float progress) {
    morph.progress = progress;
  }

  public static final void setCloseProgress(RetryMorph morph, float closeProgress) {
    morph.closeProgress = closeProgress;
  }

  private float getRadius() {
    Lazy lazy = this.radius;
    KProperty property = properties[0];
    return ((Number) lazy.getValue()).floatValue();
  }

  private float getOutlineRadius() {
    Lazy lazy = this.outlineRadius;
    KProperty property = properties[1];
    return ((Number) lazy.getValue()).floatValue();
  }

  @Override
  public Morph copy(boolean isInward) {
    // New morph flipped from this one's direction, animated as the argument says; mask 8 sets
    // onStart to null.
    return (Morph) (new RetryMorph(getMorphView(), !isInward(), isInward, null, 8, null));
  }

  @Override
  public void start() {
    Function0 callback;
    // The callback runs even when no animation follows, since it comes before the animated check.
    if (this.onStart != null) {
      callback = this.onStart;
      Unit result = (Unit)callback.invoke();
    }

    // Inward gives progress 1 → 0 and closeProgress 0 → 1; outward gives the reverse.
    float from = isInward() ? 1.0F : 0.0F;
    float to = isInward() ? 0.0F : 1.0F;
    this.progress = from;
    this.closeProgress = to;
    this.expandAnimator.setFloatValues(from, to);
    this.closeAnimator.setFloatValues(to, from);
    if (this.isAnimated()) {
      this.expandAnimator.start();
      this.closeAnimator.start();
    } else {
      // Without animation, cancel ends both animators at their end values, redraws and finishes.
      this.cancel();
    }

  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");
    // Arc radius grows from half to full outline radius, e.g. radius 40 and outline width 4 give
    // 36, and progress 0.5 gives 18 + 9 = 27.
    float radius = this.getOutlineRadius() / 2 + this.getOutlineRadius() / 2 * progress;
    float sweepAngle = arcStart * progress;
    // Rotation is progress times -360, e.g. -180 degrees at progress 0.5.
    float rotation = RetryMorph.rotation * progress;
    // Arrowhead arm length is a quarter of the radius times closeProgress, e.g. 10 for radius 40
    // at closeProgress 1.
    float line = getRadius() * 0.25F * closeProgress;
    paint.setStrokeWidth(getMorphView().getItemWidth$common_mobile_release());

    // bounds is reused on every frame and refitted around the origin from the current radius.
    ViewExtensionsKt.setSquareAroundOrigin(bounds, radius);

    canvas.translate(getRadius(), getRadius());
    canvas.rotate(rotation);

    // The arc starts at sweepAngle, which is 0 while arcStart is 0, and sweeps 270 degrees
    // clockwise without joining the centre, so it ends at the top of the circle.
    canvas.drawArc(bounds, sweepAngle, arcSweep, false, paint);

    // Moves to (0, -radius), the arc's end at the top, then tilts 15 degrees counterclockwise
    // before drawing the head.
    canvas.translate(0.0F, -radius);
    canvas.rotate(-15.0F);
    // Two arms from the tip back to (-line, line) and (-line, -line) form a chevron pointing along
    // +x.
    canvas.drawLine(0.0F, 0.0F, -line, line, paint);
    canvas.drawLine(0.0F, 0.0F, -line, -line, paint);
  }

  @Override
  public void cancel() {
    // Both animators jump to their end values before the redraw and finish.
    expandAnimator.end();
    closeAnimator.end();

    getMorphView().invalidate();
    finish(true);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
