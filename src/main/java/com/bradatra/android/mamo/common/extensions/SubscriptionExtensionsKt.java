/*
 * Helpers for RxJava subscriptions: addTo puts a subscription into a CompositeSubscription so they
 * can be released together, and release passes an object to the shared RxBus instance's release
 * method.
 */
package com.bradatra.android.mamo.common.extensions;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.RxBus;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

public final class SubscriptionExtensionsKt {
    public static final void addTo(CompositeSubscription receiver, Subscription subscription) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        receiver.add(subscription);
    }

    public static final void release(Object receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        RxBus.INSTANCE.release(receiver);
    }
}
