/*
 * A shared error callback for Rx subscriptions that casts the item to Throwable and then does
 * nothing with it.
 */
package com.bradatra.android.mamo.ui.settings.sections;

final class ErrorHandler<T> implements rx.functions.Action1<Object> {
    public static final ErrorHandler errorHandler = new ErrorHandler<>();

    public final void handleError(Throwable error) {
        // Errors are ignored
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }
}
