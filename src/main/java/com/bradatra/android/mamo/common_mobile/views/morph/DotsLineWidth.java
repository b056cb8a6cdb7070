/*
 * Zero-argument function giving 1.5 times the view's item width, e.g. 4 gives 6; IdleMorph caches
 * it lazily as its full stroke width and scales it by progress.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DotsLineWidth extends Lambda implements Function0 {
  final MorphView morphView;

  DotsLineWidth(MorphView morphView) {
    super(0);

    this.morphView = morphView;
  }

  public final float compute() {
    return this.morphView.getItemWidth$common_mobile_release() * 1.5F;
  }

  @Override
  public Object invoke() {
    return compute();
  }
}
