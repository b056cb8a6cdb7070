/*
 * A MorphView that shows one State value at a time. updateState records the new state, drops
 * queued morphs and queues the single morph that draws that state; NONE instead clears the current
 * morph and redraws straight away.
 */
package com.bradatra.android.mamo.common_mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.android.mamo.common_mobile.views.morph.CheckmarkMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.CrossMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.DropMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.Morph;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphView;
import com.bradatra.android.mamo.common_mobile.views.morph.PauseMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.ResumeMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.RetryMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.SpinnerMorph;

import java.util.HashMap;

public final class MorphStateView extends MorphView {

  private HashMap viewCache;
  /**
   * Starts at NONE, so a first call of updateState(NONE) does nothing.
   */
  private State state = State.NONE;

  public MorphStateView(Context context) {
    this(context, null, 0, 6, null);
  }

  public MorphStateView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public MorphStateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public MorphStateView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
      DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  private final void setState(State state) {
    this.state = state;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public final void updateState(State state, boolean animate) {
    // Repeating the current state returns early and leaves queued morphs untouched.
    if (state != this.state) {
      setState(state);
      Morph morph;
      clearMorphs();
      // A null state passes the check above, is stored, and the queue is cleared, before this
      // switch throws NullPointerException.
      switch (state) {
        case NONE:
          setCurrentMorph$common_mobile_release(null);
          // Invalidate is called directly here rather than posted, so the redraw request is made
          // on the calling thread.
          invalidate();
          return;
        case PAUSE:
          morph = new PauseMorph(this, true, animate);
          break;
        case RESUME:
          morph = new ResumeMorph(this, true, animate);
          break;
        case SUCCESS:
          morph = new CheckmarkMorphState(this, true, animate);
          break;
        case ERROR:
          morph = new DropMorphState(this, true, animate);
          break;
        case LOADING:
          // The animate flag is not passed to the spinner.
          morph = new SpinnerMorph(this);
          break;
        case REMOVE:
          // The fourth argument is false here, while AnimatedView.onReset passes true.
          morph = new CrossMorphState(this, true, animate, false);
          break;
        case RETRY:
          // The trailing mask 8 and null follow the same default-argument pattern as the mask
          // constructors here, leaving the fourth RetryMorph argument to its default.
          morph = new RetryMorph(this, true, animate, null, 8, null);
          break;
        // Unreachable for any non-null State, since every constant has a case.
        default:
          return;
      }
      queueMorph(morph);
    }
  }

  public final State getState() {
    return this.state;
  }

  public enum State {
    NONE,
    PAUSE,
    RESUME,
    SUCCESS,
    RETRY,
    ERROR,
    LOADING,
    REMOVE
  }
}
