/*
 * Checks a user's subscription in the background and tells the view only when the service reports
 * none. checkSubscription fetches on the io scheduler and handles the reply on the main thread; a
 * status of NO_SUBSCRIPTION calls showNoSubscription, while any other status or any error does
 * nothing. onStop cancels the latest request, and onStart does nothing.
 */
package com.bradatra.android.mamo.ui.iap.presenters;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.superscription.model.SubscriptionResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SubscriptionPresenter
    implements SubscriptionContract.Presenter {

    private Subscription subscription;

    private final SubscriptionContract.View view;

    public SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void checkSubscription(String userId) {
        RestServices restServices = BradatraSdk.getRestServices();

        subscription =
            restServices.getRxSuperscriptionService().fetchSubscription(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) new Action1() {
                    public final void handleResponse(SubscriptionResponse it) {
                        // areEqual accepts a null status, which simply counts as not
                        // NO_SUBSCRIPTION.
                        if (Intrinsics.areEqual((Object) it
                                   .getStatus(), (Object) "NO_SUBSCRIPTION")) {
                            getView().showNoSubscription();
                        }

                    }

                    @Override
                    public void call(Object value) {
                        handleResponse((SubscriptionResponse) value);
                    }
                }, (Action1) ErrorIgnorer.INSTANCE);
    }

    @Override
    public void onStop() {
        // The field is null until checkSubscription runs, so onStop before any check does nothing;
        // each check replaces it, so only the latest request is cancelled.
        Subscription activeSubscription = subscription;
        if (activeSubscription != null) {
            activeSubscription.unsubscribe();
        }
    }

    public final SubscriptionContract.View getView() {
        return view;
    }
}
