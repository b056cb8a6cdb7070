/*
 * Pairs a lifecycle-bound presenter that checks a user's subscription with a view that is told
 * only when the user has none.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface SubscriptionContract {

    public interface Presenter
        extends LifecycleListener {

        void checkSubscription(String userId);
    }

    public interface View {

        void showNoSubscription();
    }
}
