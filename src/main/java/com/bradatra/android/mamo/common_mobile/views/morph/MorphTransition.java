/*
 * Draws another morph and erases a circle from it, so a hole opens over the lower drawing or
 * closes again. start animates a radius over 300 ms, from 0 up to the inline radius when inward or
 * back down otherwise; each frame stores it and invalidates the view. draw paints the lower morph
 * inside save and restore, then draws a CLEAR-mode circle at (radius, radius). The animator's end,
 * or cancel, calls finish(true).
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MorphTransition extends Morph {
  static final KProperty[] properties = {
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MorphTransition.class), "inlineRadius", "getInlineRadius()F")),
      Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MorphTransition.class), "radius", "getRadius()F"))
  };

  public static final Companion companion = new Companion(null);
  /**
   * Morph drawn underneath on every frame; save and restore undo its canvas changes before the
   * cut-out is placed.
   */
  private final Morph morphBelow;
  private final Paint paint;
  private final ValueAnimator animator;
  private final Lazy inlineRadius;
  private final Lazy radius;

  /**
   * Unlike the other morphs, progress here is the hole's radius itself, not a 0 to 1 fraction.
   */
  private float progress;

  public MorphTransition(MorphView morphView, Morph morphBelow, boolean inward) {
    // Passes true for animated, so this transition has no instant path and start always runs the
    // animator.
    super(morphView, inward, true);

    Intrinsics.checkParameterIsNotNull(morphView, "morphView");
    Intrinsics.checkParameterIsNotNull(morphBelow, "morphBelow");

    this.morphBelow = morphBelow;
    this.paint = new Paint();
    this.animator = new ValueAnimator();

    inlineRadius = LazyKt.lazy(new CutOutInlineRadius(morphView));
    radius = LazyKt.lazy(new CutOutRadius(morphView));

    paint.setAntiAlias(true);
    // CLEAR mode makes the circle write transparent pixels rather than a colour, which is why no
    // colour is set on this paint.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    // No interpolator is set, so ValueAnimator's default applies over the 300 ms.
    animator.setDuration(300L);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override public void onAnimationUpdate(ValueAnimator it) {
        progress = ViewUtilsKt.getAnimatedFloat(it);
        morphView.invalidate();
      }
    });

    ViewUtilsKt.addOnAnimationEnd(animator, new Function1<ValueAnimator, Unit >() {

      @Override public Unit invoke(ValueAnimator it) {
        finish(true);

        return Unit.INSTANCE;
      }
    });
  }

  private float getInlineRadius() {
    Lazy lazy = this.inlineRadius;
    KProperty property = properties[0];
    return ((Number) lazy.getValue()).floatValue();
  }

  private float getRadius() {
    Lazy lazy = this.radius;
    KProperty property = properties[1];
    return ((Number) lazy.getValue()).floatValue();
  }

  @Override
  public Morph copy(boolean isInward) {
    // Builds a transition over the same lower morph, running opposite to this one's direction.
    return (Morph) (new MorphTransition(getMorphView(), morphBelow, !isInward()));
  }

  @Override
  public void start() {
    // Inward opens the hole, e.g. radius 50 and outline width 4 give 0 → 46; outward closes it
    // from 46 to 0.
    float from = this.isInward() ? 0.0F : this.getInlineRadius();
    float to = this.isInward() ? this.getInlineRadius() : 0.0F;
    this.progress = from;
    this.animator.setFloatValues(from, to);
    this.animator.start();
  }

  @Override
  public void draw(Canvas canvas) {
    Intrinsics.checkParameterIsNotNull(canvas, "canvas");

    // Without save and restore, the lower morph's translation would shift the cut-out away from
    // its point.
    canvas.save();
    morphBelow.draw(canvas);
    canvas.restore();

    canvas.translate(getRadius(), getRadius());
    // At progress 0 the circle has zero radius and removes nothing from the lower drawing.
    canvas.drawCircle(0.0F, 0.0F, progress, paint);
  }

  @Override
  public void cancel() {
    animator.end();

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
