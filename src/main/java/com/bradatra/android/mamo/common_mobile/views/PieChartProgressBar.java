/*
 * A MorphView that draws progress from 0 to 100 as a pie and switches to loading, indeterminate,
 * retry, idle, error and checkmark states. It does this by clearing the morph queue and queuing
 * new morphs. animateToProgress stores the progress, notifies the listener, converts the value to
 * a target angle and queues a pie morph. Reaching 100 hands over to complete, which adds a
 * checkmark.
 */
package com.bradatra.android.mamo.common_mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.android.mamo.common_mobile.views.morph.CheckmarkMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.DropMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.IdleMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.Morph;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphTransition;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphView;
import com.bradatra.android.mamo.common_mobile.views.morph.PieChartMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.PieMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.RetryMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.SpinnerMorph;

import java.util.HashMap;

public final class PieChartProgressBar extends MorphView {

  public static final Companion Companion = new Companion(null);
  private int progress;
  /**
   * Angle currently drawn; read and written through its accessors and reset to 0 when a retry
   * morph finishes.
   */
  private float currentProgressDegrees;
  /**
   * Target angle, progress*360/100, set only by animateToProgress.
   */
  private float desiredProgressDegrees;
  private Function1<? super Integer, Unit> progressChangedListener;
  private HashMap viewCache;

  public PieChartProgressBar(Context context) {
    this(context, null, 0, 6, null);
  }

  public PieChartProgressBar(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public PieChartProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public PieChartProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
      DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public static void animateToProgress$default(PieChartProgressBar pieChartProgressBar, int newProgress, boolean animate, int mask, Object handler) {
    // Bit 2 marks animate as omitted, so it defaults to true.
    if ((mask & 2) != 0) {
      animate = true;
    }
    pieChartProgressBar.animateToProgress(newProgress, animate);
  }

  /**
   * Stores, then notifies; the listener runs on every accepted update, including a repeat of a
   * value below 100.
   */
  private final void setProgress(int progress) {
    this.progress = progress;
    Function1<? super Integer, Unit> listener = this.progressChangedListener;
    if (listener != null) {
      Unit result = listener.invoke(Integer.valueOf(progress));
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public final void showLoading() {
    // Progress and angles are left as they are; only the queue is replaced by a spinner.
    clearMorphs();
    queueMorph(new SpinnerMorph(this));
  }

  public final void animateToProgress(int newProgress, boolean animate) {
    // Caps at 100, then drops the sign: 150 becomes 100 and -30 becomes 30.
    newProgress = Math.abs(Math.min(newProgress, 100));
    // Only a request for 100 while already at 100 is skipped; any other value, even the current
    // one, replays the pie morph.
    if (this.progress != newProgress || this.progress != 100) {
      clearMorphs();
      // When leaving a non-pie morph with animation, a copy of that morph is queued ahead of the
      // pie morph.
      if (!(getCurrentMorph$common_mobile_release() instanceof PieMorph) && animate) {
        Morph currentMorph = getCurrentMorph$common_mobile_release();
        if (currentMorph != null) {
          queueMorph(currentMorph.copy(true));
        }
      }
      setProgress(newProgress);
      // Maps percent to degrees: for example, 25 gives 25*360/100 = 90.
      this.desiredProgressDegrees = (((float) this.progress) * 360.0f) / ((float) 100);
      queueMorph(new PieMorph(this, animate));
      if (this.progress == 100) {
        // complete sees progress 100 and adds a checkmark only if one is not already current.
        complete(animate);
      }
    }
  }

  public final void complete(boolean animate) {
    if (this.progress == 100) {
      if (!(getCurrentMorph$common_mobile_release() instanceof CheckmarkMorphState)) {
        queueMorph(new CheckmarkMorphState(this, true, animate));
      }
    } else {
      // Below 100, the pie is driven to 100 first; animateToProgress then calls back into
      // complete, which now takes the branch above.
      clearMorphs();
      animateToProgress(100, animate);
    }
  }

  public final void showIndeterminate(boolean animate) {
    // Already indeterminate, so nothing changes.
    if (!(getCurrentMorph$common_mobile_release() instanceof PieChartMorphState)) {
      clearMorphs();
      if (animate) {
        // With animation, the pie first animates to 0 ahead of the indeterminate morph, which also
        // sets progress to 0 and notifies the listener.
        animateToProgress(0, true);
      }
      queueMorph(new PieChartMorphState(this, true, animate));
    }
  }

  public final void showRetry(boolean animate) {
    clearMorphs();
    // With animation and a current morph, a transition out of that morph is queued before the
    // retry morph; showIdle and showError follow the same order.
    if (animate) {
      Morph currentMorph = getCurrentMorph$common_mobile_release();
      if (currentMorph != null) {
        queueMorph(new MorphTransition(this, currentMorph, true));
      }
    }
    // Resets the drawn pie once the retry morph is done
    queueMorph(new RetryMorph(this, true, animate, new Function0<Unit>() {
      @Override
      public Unit invoke() {
        setCurrentProgressDegrees$common_mobile_release(0.0f);
        return Unit.INSTANCE;
      }
    }));
  }

  public final void showIdle(boolean animate) {
    clearMorphs();
    if (animate) {
      Morph currentMorph = getCurrentMorph$common_mobile_release();
      if (currentMorph != null) {
        queueMorph(new MorphTransition(this, currentMorph, true));
      }
    }
    queueMorph(new IdleMorph(this, true, animate));
  }

  public final void showError(boolean animate) {
    clearMorphs();
    if (animate) {
      Morph currentMorph = getCurrentMorph$common_mobile_release();
      if (currentMorph != null) {
        queueMorph(new MorphTransition(this, currentMorph, true));
      }
    }
    queueMorph(new DropMorphState(this, true, animate));
  }

  public final float getCurrentProgressDegrees$common_mobile_release() {
    return this.currentProgressDegrees;
  }

  public final float getDesiredProgressDegrees$common_mobile_release() {
    return this.desiredProgressDegrees;
  }

  public final int getProgress() {
    return this.progress;
  }

  public final Function1<Integer, Unit> getProgressChangedListener() {
    return (Function1<Integer, Unit>) this.progressChangedListener;
  }

  public final void setCurrentProgressDegrees$common_mobile_release(float degrees) {
    this.currentProgressDegrees = degrees;
  }

  public final void setDesiredProgressDegrees$common_mobile_release(float degrees) {
    this.desiredProgressDegrees = degrees;
  }

  public final void setProgressChangedListener(Function1<? super Integer, Unit> listener) {
    this.progressChangedListener = listener;
  }

  /**
   * Holds no members; the marker constructor only delegates to the private one.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
