/*
 * Zero-argument function that reads a dimension resource through the view's context, in pixels as
 * getDimension returns it, for IdleMorph's dot radius; the lazy wrapping it reads it once.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.content.Context;

import com.bradatra.android.mamo.common.ResourceIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DotsQueuedRadius extends Lambda implements Function0 {
  final MorphView morphView;

  DotsQueuedRadius(MorphView morphView) {
    super(0);

    this.morphView = morphView;
  }

  public final float compute() {
    Context context = this.morphView.getContext();
    // Throws before any resource lookup if the view has no context.
    Intrinsics.checkExpressionValueIsNotNull(context, "morphView.context");
    return context.getResources().getDimension(ResourceIds.DimenRes.morph_view_queued_dot_radius);
  }

  @Override
  public Object invoke() {
    return compute();
  }
}
