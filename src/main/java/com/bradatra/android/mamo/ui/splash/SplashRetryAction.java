/*
 * Retry handler for the startup error screen that hides the error view and requests the partner
 * config again through the activity's presenter.
 */
package com.bradatra.android.mamo.ui.splash;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.splash.SplashContract.SplashPresenter;
import com.bradatra.android.mamo.ui.views.RequestView;

final class SplashRetryAction extends Lambda implements Function0 {

    SplashRetryAction(RequestView view, SplashActivity activity) {
        super(0);
        this.view = view;
        this.activity = activity;
    }

    final RequestView view;

    final SplashActivity activity;

    public final void retry() {
        // Hidden first so the error view does not stay on screen while the new request runs.
        ViewUtilsKt.setVisible((View) view, false);
        SplashPresenter presenter = SplashActivity.getPresenter(activity);
        if (presenter != null) {
            presenter.loadPartnerConfig();
        }
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

}
