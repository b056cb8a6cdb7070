package com.bradatra.android.mamo.ui.iap.presenters;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.superscription.model.SubscriptionResponse;

import f.l;

public final class SubscriptionPresenter
    implements SubscriptionContract.Presenter {

    private l subscription;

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
                .b(f.g.a_2.b())
                .a(f.a.b.a_2.a())
                .a((f.c.b_2) new f.c.b_2() {
                    public final void handleResponse(SubscriptionResponse it) {
                        // areEqual accepts a null status and returns false, so any other status,
                        // or none, leaves the view untouched.
                        if (Intrinsics.areEqual((Object) it
                                   .getStatus(), (Object) "NO_SUBSCRIPTION")) {
                            getView().showNoSubscription();
                        }

                    }

                    @Override
                    public void call(Object value) {
                        handleResponse((SubscriptionResponse) value);
                    }
                }, (f.c.b_2) ErrorIgnorer.INSTANCE);
    }

    @Override
    public void onStop() {
        l activeSubscription = subscription;
        // Null until checkSubscription has run.
        if (activeSubscription != null) {
            activeSubscription.unsubscribe();
        }
    }

    public final SubscriptionContract.View getView() {
        return view;
    }
}
