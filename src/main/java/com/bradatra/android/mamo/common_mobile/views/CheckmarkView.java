/*
 * A MorphView that toggles between a checked and an unchecked mark. toggle and updateChecked are
 * the only paths that change the flag: they store it, notify the listener, discard queued morphs,
 * then either queue a checkmark morph, queue a transition out of the current morph, or drop the
 * current morph and request a redraw.
 */
package com.bradatra.android.mamo.common_mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.android.mamo.common_mobile.views.morph.CheckmarkMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.Morph;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphTransition;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphView;

import java.util.HashMap;

public final class CheckmarkView extends MorphView {

  private boolean checked;
  private Function1<? super Boolean, Unit> checkedChangedListener;
  private HashMap viewCache;

  public CheckmarkView(Context context) {
    // Mask 6 sets bits 2 and 4, so the delegate constructor uses a null attribute set and style 0.
    this(context, null, 0, 6, null);
  }

  public CheckmarkView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public CheckmarkView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  public CheckmarkView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
      DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  /**
   * The listener hears the new value before any morph is queued or cleared.
   */
  private final void setChecked(boolean newChecked) {
    this.checked = newChecked;
    Function1<? super Boolean, Unit> listener = this.checkedChangedListener;
    if (listener != null) {
      Unit result = listener.invoke(Boolean.valueOf(newChecked));
    }
  }

  public final void toggle(boolean animate) {
    updateChecked(!this.checked, animate);
  }

  public final void updateChecked(boolean newChecked, boolean animate) {
    // Passing the value already held is a no-op: no listener call, and the queued morphs stay.
    if (newChecked != this.checked) {
      setChecked(newChecked);
      clearMorphs();
      if (newChecked) {
        queueMorph(new CheckmarkMorphState(this, true, animate));
      } else if (animate) {
        Morph currentMorph = getCurrentMorph$common_mobile_release();
        // A transition is built only from an existing current morph; with none, nothing is queued.
        if (currentMorph != null) {
          queueMorph(new MorphTransition(this, currentMorph, true));
        }
      } else {
        // Without animation the mark is removed at once, and the invalidate is posted so it runs
        // from the view's message queue after this call returns.
        setCurrentMorph$common_mobile_release(null);
        post(new Runnable() {
          @Override
          public void run() {
            CheckmarkView.this.invalidate();
          }
        });
      }
    }
  }

  public final Function1<Boolean, Unit> getCheckedChangedListener() {
    return (Function1<Boolean, Unit>) this.checkedChangedListener;
  }

  public final void setCheckedChangedListener(Function1<? super Boolean, Unit> listener) {
    this.checkedChangedListener = listener;
  }

  public static void toggle$default(CheckmarkView checkmarkView, boolean animate, int mask, Object handler) {
    // Bit 1 marks animate as omitted, so toggle$default animates by default.
    if ((mask & 1) != 0) {
      animate = true;
    }
    checkmarkView.toggle(animate);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }
}
