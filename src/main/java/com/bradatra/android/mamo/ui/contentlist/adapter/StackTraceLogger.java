/*
 * A single shared error handler for Rx subscriptions that prints the throwable's stack trace.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import rx.functions.Action1;

final class StackTraceLogger<T> implements Action1<Throwable> {
    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    StackTraceLogger() {
    }

    @Override
    public final void call(Throwable it) {
        it.printStackTrace();
    }
}
