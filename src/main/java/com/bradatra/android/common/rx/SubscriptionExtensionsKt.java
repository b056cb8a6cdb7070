/*
 * Hands an Rx subscription to RxBus.addSubscription, stored under the given subscriber object.
 */
package com.bradatra.android.common.rx;

public final class SubscriptionExtensionsKt {
   public static final void addTo(rx.Subscription $receiver, Object subscriber) {
      RxBus.BusInstance.addSubscription(subscriber, $receiver);
   }
}
