/*
 * Drives the watchlist screen for one collection id. It fetches the collection off the main
 * thread, turns it into items with ViewablesExtractor, and hands results, empty state, loading
 * state and errors to the view on the main thread. loadItems and refreshItems share
 * createFetchObservable and differ in whether the spinner is turned on at start and whether the
 * view gets showItems or updateItems. removeItems sends one removal request per item. Every
 * subscription goes into one CompositeSubscription that onStop clears.
 */
package com.bradatra.android.mamo.ui.watchlist;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;

import java.util.List;

public final class WatchlistPresenter implements WatchlistContract.WatchlistPresenter {

    private final WatchlistContract.WatchlistView view;
    private final String collectionId;
    private final DataManager dataManager;
    /**
     * clear unsubscribes every member but, unlike unsubscribe, leaves the composite accepting new
     * ones, so load, refresh and remove calls made after onStop still register here.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public WatchlistPresenter(WatchlistContract.WatchlistView view, String collectionId, DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.view = view;
        this.collectionId = collectionId;
        this.dataManager = dataManager;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Static accessor letting the handler classes in this package reach the private view.
     */
    public static final WatchlistContract.WatchlistView access$getView$p(WatchlistPresenter presenter) {
        return presenter.view;
    }

    public static final boolean access$updateEmptyState(WatchlistPresenter presenter, List list) {
        return presenter.updateEmptyState(list);
    }

    @Override
    public void onStart() {
        WatchlistContract.WatchlistPresenter.DefaultImpls.onStart(this);
    }

    @Override
    public void removeItems(List<? extends ViewableInterface> viewables) {
        Intrinsics.checkParameterIsNotNull(viewables, "viewables");
        // Iterates over a copy made by toList, so the caller may keep changing its own list, such
        // as the selection, without affecting this loop.
        for (Object item : (Iterable) CollectionsKt.toList((Iterable) viewables)) {
            ViewableInterface viewable = (ViewableInterface) item;
            rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions;
            // Each item gets its own request and subscription: the call runs on the io scheduler,
            // results arrive on the main thread, success is ignored, and a failure reports that
            // exact item through RemoveErrorHandler without stopping the other requests.
            rx.Subscription subscription = QueryService.getInstance().removeFromMyList(viewable.getBradatraId()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((rx.functions.Action1) RemoveSuccessHandler.INSTANCE, (rx.functions.Action1) new RemoveErrorHandler(viewable, this));
            Intrinsics.checkExpressionValueIsNotNull(subscription, "QueryService.getInstance…veFailed(viewable, it) })");
            SubscriptionExtensionsKt.addTo(subscriptions, subscription);
        }
    }

    @Override
    public void onStop() {
        this.subscriptions.clear();
    }

    @Override
    public void loadItems() {
        rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions;
        // The spinner is turned on when the subscription starts and turned off by
        // createFetchObservable's doOnTerminate after either success or error.
        rx.Subscription subscription = createFetchObservable().doOnSubscribe((rx.functions.Action0) new rx.functions.Action0() {
            @Override
            public final void call() {
                WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showLoading(true);
            }
        }).subscribe((rx.functions.Action1) new rx.functions.Action1() {
            public final void onNext(List<? extends ViewableInterface> list) {
                WatchlistPresenter presenter = WatchlistPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                // An empty list shows the empty state and skips showItems; a non-empty list clears
                // the empty state before the items are shown.
                if (!WatchlistPresenter.access$updateEmptyState(presenter, list)) {
                    WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showItems(list);
                }
            }

            @Override
            public void call(Object o) {
                onNext((List) o);
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            public final void onError(Throwable e) {
                WatchlistContract.WatchlistView view = WatchlistPresenter.access$getView$p(WatchlistPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(e, "it");
                view.showError(e);
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "createFetchObservable()\n…, { view.showError(it) })");
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void refreshItems() {
        rx.subscriptions.CompositeSubscription subscriptions = this.subscriptions;
        // Unlike loadItems, a refresh never turns the spinner on, though doOnTerminate still calls
        // showLoading(false); a non-empty result goes to updateItems.
        rx.Subscription subscription = createFetchObservable().subscribe((rx.functions.Action1) new rx.functions.Action1() {
            public final void onNext(List<? extends ViewableInterface> list) {
                WatchlistPresenter presenter = WatchlistPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                if (!WatchlistPresenter.access$updateEmptyState(presenter, list)) {
                    WatchlistPresenter.access$getView$p(WatchlistPresenter.this).updateItems(list);
                }
            }

            @Override
            public void call(Object o) {
                onNext((List) o);
            }
        }, (rx.functions.Action1) new rx.functions.Action1() {
            public final void onError(Throwable e) {
                WatchlistContract.WatchlistView view = WatchlistPresenter.access$getView$p(WatchlistPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(e, "it");
                view.showDeleteError(e);
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(subscription, "createFetchObservable()\n…w.showRefreshError(it) })");
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    private rx.Observable<List<ViewableInterface>> createFetchObservable() {
        // The fetch and the mapping to items both run on the io scheduler, since subscribeOn
        // applies to the source and map runs on the emitting thread; only what follows observeOn
        // runs on the main thread, including doOnTerminate and the subscribers.
        return dataManager.getMetaDataService().getCollection(this.collectionId, true, 0).subscribeOn(rx.schedulers.Schedulers.io()).map((rx.functions.Func1) ViewablesExtractor.INSTANCE).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate((rx.functions.Action0) new rx.functions.Action0() {
            @Override
            public final void call() {
                WatchlistPresenter.access$getView$p(WatchlistPresenter.this).showLoading(false);
            }
        });
    }

    /**
     * Returns true for an empty list so callers skip handing items to the view; showEmpty gets the
     * flag either way, so a later non-empty result clears an earlier empty state.
     */
    private boolean updateEmptyState(List<? extends ViewableInterface> list) {
        boolean empty = list.isEmpty();
        view.showEmpty(empty);
        return empty;
    }
}
