/*
 * Pairs the purchase view, which receives either a redirect URL or an error, with a presenter that
 * starts a buy request and inherits the lifecycle callbacks.
 */
package com.bradatra.android.mamo.payments.views;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface PurchaseContract {

    interface View {

        void startWebActivity(String url);

        void showError(Throwable throwable);
    }

    interface Presenter extends LifecycleListener {

        void buyOffer(String buyOfferId);
    }
}
