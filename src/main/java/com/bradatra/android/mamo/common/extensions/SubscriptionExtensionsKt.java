package com.bradatra.android.mamo.common.extensions;

import c.f.b.j;

import com.bradatra.android.common.rx.RxBus;

import f.i.b_2;
import f.l;

public final class SubscriptionExtensionsKt {
    public static final void addTo(b_2 receiver, l subscription) {
        j.b(receiver, "receiver$0");
        j.b(subscription, "subscription");
        receiver.a(subscription);
    }

    /**
     * Delegates to the shared RxBus instance, passing the receiver object unchanged.
     */
    public static final void release(Object receiver) {
        j.b(receiver, "receiver$0");
        RxBus.INSTANCE.release(receiver);
    }
}
