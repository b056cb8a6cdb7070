/*
 * Zero-argument function returning the view's radius minus its outline width; MorphTransition
 * caches it lazily as the largest radius of its cleared circle, e.g. 50 − 4 = 46.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CutOutInlineRadius extends Lambda implements Function0 {
  final MorphView morphView;

  CutOutInlineRadius(MorphView morphView) {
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
