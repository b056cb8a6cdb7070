/*
 * A MorphView that queues an idle morph when constructed and answers Callback2 events by queuing
 * morphs: a reset queues a cross morph, and a removal queues another idle morph.
 */
package com.bradatra.android.mamo.common_mobile.views;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.android.mamo.common_mobile.views.morph.CrossMorphState;
import com.bradatra.android.mamo.common_mobile.views.morph.IdleMorph;
import com.bradatra.android.mamo.common_mobile.views.morph.MorphView;

import java.util.HashMap;

public final class AnimatedView extends MorphView implements Callback2 {

  private HashMap viewCache;

  public AnimatedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    queueMorph(new IdleMorph(this, true, false));
  }

  /**
   * Default-argument constructor: mask bit 2 swaps the attribute set for null and bit 4 swaps the
   * style for 0, so mask 6 drops both.
   */
  public AnimatedView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Clears only if the cache map exists; a null map is skipped.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  @Override
  public void onReset(long animationDuration) {
    queueMorph(new CrossMorphState(this, true, true, true));
  }

  @Override
  public void onRemove(long animationDuration) {
    queueMorph(new IdleMorph(this, true, true));
  }
}
