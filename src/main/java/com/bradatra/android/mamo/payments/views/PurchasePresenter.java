/*
 * Starts a buy-offer request for an offer id and forwards the outcome to the view. The request
 * runs on an IO thread and its result is delivered on the Android main thread. On success the view
 * opens the redirect URL; on failure it shows the error. The subscription is kept so that onStop
 * can cancel it.
 */
package com.bradatra.android.mamo.payments.views;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.BuyOffer;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasePresenter implements PurchaseContract.Presenter {

    private final DataManager dataManager;
    private final PurchaseContract.View view;
    /**
     * Holds only the most recent request: each buyOffer call replaces it, so onStop cancels that
     * one.
     */
    private Subscription subscription;

    public PurchasePresenter(PurchaseContract.View view, DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.view = view;
        this.dataManager = dataManager;

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Before any buyOffer call there is nothing to cancel, so the null check lets onStop run
        // safely at any time.
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }

    @Override
    public void buyOffer(String buyOfferId) {
        Intrinsics.checkParameterIsNotNull(buyOfferId, "buyOfferId");

        // Both lambdas go through the static forwarders and return Unit so that ActionAdapter's
        // non-null check passes.
        Function1<BuyOffer, Unit> onSuccess = buyOffer -> {
            onBuyOfferSuccess(this, buyOffer);
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> onError = throwable -> {
            onBuyOfferError(this, throwable);
            return Unit.INSTANCE;
        };
        // subscribeOn moves the service call onto the IO scheduler, and observeOn brings both
        // callbacks back to the main thread, where the view updates its widgets and dialogs.
        subscription = dataManager.getMetaDataService()
                .buyOffer(buyOfferId, "https://www.return.to.app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionAdapter(onSuccess),
                        new ActionAdapter(onError));
    }

    private final void openBuyOffer(BuyOffer buyOffer) {
        String redirectUrl = buyOffer.getRedirectUrl();
        // A null redirect URL throws here instead of reaching the view.
        Intrinsics.checkExpressionValueIsNotNull(redirectUrl, "buyOffer.redirectUrl");
        view.startWebActivity(redirectUrl);
    }

    private final void buyOfferFailed(Throwable throwable) {
        view.showError(throwable);
    }

    public static final void onBuyOfferSuccess(PurchasePresenter presenter, BuyOffer p1) {
        presenter.openBuyOffer(p1);
    }

    public static final void onBuyOfferError(PurchasePresenter presenter, Throwable p1) {
        presenter.buyOfferFailed(p1);
    }
}
