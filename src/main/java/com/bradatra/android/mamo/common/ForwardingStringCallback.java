/*
 * Function1 adapter that passes a non-null String on to the wrapped callback; BaseCastActivity
 * uses it as the PIN callback of ParentalControlDialog.
 */
package com.bradatra.android.mamo.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ForwardingStringCallback extends Lambda<Unit> implements Function1<String, Unit> {
  final Function1<? super String, Unit> callback;
  ForwardingStringCallback(Function1<? super String, Unit> callback) {
    super(1);
    this.callback = callback;
  }
  @Override
  public final Unit invoke(String it) {
    // A null string throws here, before the wrapped callback runs.
    Intrinsics.checkParameterIsNotNull(it, "it");
    callback.invoke(it);
    return Unit.INSTANCE;
  }
}
