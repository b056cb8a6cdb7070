/*
 * Zero-argument function returning the view's radius; IdleMorph caches it lazily as the offset to
 * the dots' middle and the base for their spacing.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DotsRadius extends Lambda implements Function0 {
  final MorphView morphView;

  DotsRadius(MorphView morphView) {
    super(0);

    this.morphView = morphView;
  }

  public final float compute() {
    return this.morphView.getRadius$common_mobile_release();
  }

  @Override
  public Object invoke() {
    return compute();
  }
}
