/*
 * Adapts a Kotlin callback to View.OnClickListener: each click invokes the callback once and
 * ignores which view was clicked.
 */
package com.bradatra.android.mamo.ui.views;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class RetryClickListener implements View.OnClickListener {
    final Function0 onRetry;

    RetryClickListener(Function0 onRetry) {
        this.onRetry = onRetry;
    }

    @Override
    public final void onClick(View view) {
        this.onRetry.invoke();
    }
}
