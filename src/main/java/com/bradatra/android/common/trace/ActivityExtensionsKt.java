/*
 * Unregisters the given activity from the shared RxBus instance.
 */
package com.bradatra.android.common.trace;

import android.app.Activity;

import com.bradatra.android.common.rx.RxBus;

public final class ActivityExtensionsKt {
   public static final void unregisterFrom(Activity $receiver) {
      RxBus.BusInstance.unregister((Object)$receiver);
   }
}
