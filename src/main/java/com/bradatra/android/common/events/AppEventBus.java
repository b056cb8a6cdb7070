/*
 * A singleton that forwards each posted event to RxBus; it keeps no subscribers or state of its
 * own.
 */
package com.bradatra.android.common.events;

import com.bradatra.android.common.rx.RxBus;

/**
 * Posts app events on the shared RxBus, where their observers subscribe.
 */
public final class AppEventBus {
    public static final AppEventBus instance = new AppEventBus();

    private AppEventBus() {
    }

    public void post(Object event) {
        RxBus.INSTANCE.post(event);
    }
}
