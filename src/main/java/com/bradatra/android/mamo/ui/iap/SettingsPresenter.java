/*
 * Fetches a user's subscription when onQueryChanged is called and gives the view the packs, status
 * and external billing URL. The request runs on the IO scheduler and its callbacks run on the main
 * thread. A progress indicator is shown from subscribe until the stream ends with a result or an
 * error, and any error switches the view to its empty state. The latest request is stored so
 * onStop can cancel it.
 */
package com.bradatra.android.mamo.ui.iap;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.ui.search.SearchSubscriptionContract;
import com.bradatra.api.service.superscription.model.Pack;
import com.bradatra.api.service.superscription.model.SubscriptionResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

public final class SettingsPresenter implements SearchSubscriptionContract.SearchQueryListener {

  private final SearchSubscriptionContract.SearchResultsView view;
  private final DataManager dataManager;
  /**
   * Null until the first query. Each onQueryChanged replaces it with the new request, which is the
   * one onStop cancels.
   */
  private Subscription subscription;

  public SettingsPresenter(SearchSubscriptionContract.SearchResultsView view, DataManager dataManager) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
    this.view = view;
    this.dataManager = dataManager;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onQueryChanged(String userId) {
    // The incoming string is passed straight to the service as the user id.
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    // doOnTerminate runs on both success and error, so the progress shown at subscribe is always
    // hidden once the request ends.
    this.subscription = this.dataManager.getSuperscriptionService()
        .fetchSubscription(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe((Action0) new Action0() {
          @Override
          public final void call() {
            SettingsPresenter.this.view.setProgressVisible(true);
          }
        })
        .doOnTerminate((Action0) new Action0() {
          @Override
          public final void call() {
            SettingsPresenter.this.view.setProgressVisible(false);
          }
        })
        .subscribe((Action1) new Action1() {
          public final void handleResponse(SubscriptionResponse it) {
            SearchSubscriptionContract.SearchResultsView view = SettingsPresenter.this.view;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            List<Pack> packs = it.getPacks();
            Intrinsics.checkExpressionValueIsNotNull(packs, "it.packs");
            String status = it.getStatus();
            Intrinsics.checkExpressionValueIsNotNull(status, "it.status");
            String externalBillingUrl = it.getExternalBilling();
            // A missing billing URL becomes an empty string, so the view always gets a non-null
            // value.
            if (externalBillingUrl == null) {
              externalBillingUrl = "";
            }
            view.showPacks(packs, status, externalBillingUrl);
          }

          @Override
          public void call(Object o) {
            handleResponse((SubscriptionResponse) o);
          }
        }, (Action1) new Action1() {
          public final void handleError(Throwable error) {
            String message = error.getMessage();
            // The message is logged only when present. The empty state is shown for every error,
            // whether or not it has a message.
            if (message != null) {
              LogExtensionsKt.logError(SettingsPresenter.this, message);
            }
            SettingsPresenter.this.view.showEmptyState();
          }

          @Override
          public void call(Object o) {
            handleError((Throwable) o);
          }
        });
  }

  @Override
  public void onStop() {
    // Guards the case where onStop comes before any query has started a request.
    if (this.subscription != null) {
      this.subscription.unsubscribe();
    }
  }
}
