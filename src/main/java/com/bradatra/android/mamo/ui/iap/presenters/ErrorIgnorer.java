/*
 * Shared Rx action that accepts any error and discards it, so a failed stream raises nothing; its
 * single INSTANCE holds no state.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

// Error callback that deliberately does nothing.
final class ErrorIgnorer<T>
    implements rx.functions.Action1 {

    public static final ErrorIgnorer INSTANCE =
        new ErrorIgnorer<>();

    public final void ignoreError(Throwable it) {
    }

    @Override
    public void call(Object value) {
        // A value that is not a Throwable makes this cast throw.
        ignoreError((Throwable) value);
    }
}
