/*
 * A shared success callback for Rx subscriptions that casts each item to Void and then does
 * nothing with it.
 */
package com.bradatra.android.mamo.ui.settings.sections;

final class SuccessHandler<T> implements rx.functions.Action1<Object> {
    public static final SuccessHandler successHandler = new SuccessHandler<>();

    public final void handleSuccess(Void result) {
        // Nothing to do on success
    }

    @Override
    public void call(Object o) {
        handleSuccess((Void) o);
    }
}
