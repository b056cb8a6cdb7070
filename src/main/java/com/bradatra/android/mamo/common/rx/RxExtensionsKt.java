/*
 * Gives view models two subscription helpers: one adds a request to their CompositeSubscription,
 * and the other drops everything an owner registered on the shared RxBus.
 */
package com.bradatra.android.mamo.common.rx;

import com.bradatra.android.common.rx.RxBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscription helpers of the view models: keep a request in their composite, and release what
 * they subscribed on the bus.
 */
public final class RxExtensionsKt {
    private RxExtensionsKt() {
    }

    public static final void add(CompositeSubscription receiver, Subscription subscription) {
        // Adding to a composite that is already unsubscribed unsubscribes the new subscription at
        // once, as RxJava 1 does.
        receiver.add(subscription);
    }

    /**
     * Unsubscribes every bus subscription kept under this owner (SubscriptionExtensionsKt.addTo).
     */
    public static final void release(Object owner) {
        RxBus.INSTANCE.release(owner);
    }
}
