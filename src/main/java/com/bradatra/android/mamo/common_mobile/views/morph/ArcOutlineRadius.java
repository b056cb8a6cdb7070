/*
 * Zero-argument function returning the view's radius minus its outline width, boxed to a Float by
 * invoke; RetryMorph wraps it in a lazy, so the first value read is kept.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ArcOutlineRadius extends Lambda implements Function0 {
  final MorphView morphView;

  ArcOutlineRadius(MorphView morphView) {
    super(0);

    this.morphView = morphView;
  }

  public final float compute() {
    return this.morphView.getRadius$common_mobile_release() - this.morphView.getOutlineWidth$common_mobile_release();
  }

  @Override
  public Object invoke() {
    return compute();
  }
}
