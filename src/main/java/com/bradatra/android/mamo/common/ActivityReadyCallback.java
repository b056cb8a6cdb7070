/*
 * Kotlin Function1 that forwards the given activity to the stored fragment's configureForActivity;
 * ActivityAwareFragment uses it to defer that setup until onAttach.
 */
package com.bradatra.android.mamo.common;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivityReadyCallback extends Lambda<Unit> implements Function1<Activity, Unit> {
  final ActivityAwareFragment fragment;
  ActivityReadyCallback(ActivityAwareFragment fragment) {
    // Arity 1 for the Lambda base class.
    super(1);
    this.fragment = fragment;
  }
  @Override
  public final Unit invoke(Activity it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    this.fragment.configureForActivity(it);
    return Unit.INSTANCE;
  }
}
