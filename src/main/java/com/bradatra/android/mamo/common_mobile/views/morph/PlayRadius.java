package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the view's radius for ResumeMorph's centre offset, triangle size and circle size.
 */
final class PlayRadius extends Lambda implements Function0 {
  final MorphView morphView;

  PlayRadius(MorphView morphView) {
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
