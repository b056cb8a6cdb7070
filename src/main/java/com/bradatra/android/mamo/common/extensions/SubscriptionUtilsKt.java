/*
 * Forwards release(receiver) unchanged to SubscriptionExtensionsKt, giving Java callers a second
 * class name for it.
 */
package com.bradatra.android.mamo.common.extensions;

/**
 * Facade some callers name for SubscriptionExtensionsKt.release.
 */
public final class SubscriptionUtilsKt {

    private SubscriptionUtilsKt() {
    }

    public static final void release(Object receiver) {
        SubscriptionExtensionsKt.release(receiver);
    }
}
