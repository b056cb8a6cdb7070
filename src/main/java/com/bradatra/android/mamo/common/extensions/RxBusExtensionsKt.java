/*
 * Releases bus subscriptions that were registered with the bus itself as their owner.
 */
package com.bradatra.android.mamo.common.extensions;

import com.bradatra.android.common.rx.RxBus;

/**
 * Bus helpers of the screens that keep their bus subscriptions under the bus itself
 * (RxBusKt.addTo(subscription, bus)).
 */
public final class RxBusExtensionsKt {
    private RxBusExtensionsKt() {
    }

    /**
     * Unsubscribes and forgets the subscriptions kept under the bus.
     */
    public static final void clearSubscriptions(RxBus receiver) {
        // The bus is both the target and the owner key, so entries kept under other owners stay
        // subscribed.
        receiver.release(receiver);
    }
}
