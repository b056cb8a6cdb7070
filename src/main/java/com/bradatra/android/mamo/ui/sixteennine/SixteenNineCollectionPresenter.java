/*
 * Loads one collection by id and pushes it to a list view, either as a first load with a loading
 * indicator or as a quiet refresh. Both paths share fetchCollection, which fetches on the IO
 * scheduler and delivers on the Android main thread, and both send an empty result to the view's
 * empty state through isCollectionEmpty. The latest request's Subscription is kept so onStop can
 * cancel it, and onStart begins a fresh load, so each start and stop pair covers one request.
 */
package com.bradatra.android.mamo.ui.sixteennine;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SixteenNineCollectionPresenter implements SixteenNineListContract.Presenter {

    private final SixteenNineListContract.View2 view;

    private final String collectionId;

    private final DataManager dataManager;

    /**
     * Holds the most recent request from either retryLoading or refreshItems; each call replaces
     * it, and onStop cancels only the one held here.
     */
    private Subscription subscription;

    public SixteenNineCollectionPresenter(SixteenNineListContract.View2 view,
                                          String collectionId,
                                          DataManager dataManager) {
        // Null arguments are rejected here with an exception rather than failing later inside a
        // callback.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.view = view;
        this.collectionId = collectionId;
        this.dataManager = dataManager;
    }

    /**
     * This check has a side effect. An empty edge list puts the view into its empty state and
     * returns true, so callers neither show nor update items.
     */
    private final boolean isCollectionEmpty(ViewableCollection collection) {
        ViewableConnection viewables = collection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "collection.viewables");
        if (viewables.getEdges().isEmpty()) {
            getView().showEmpty();
            return true;
        }
        return false;
    }

    /**
     * Switching to the main thread before returning lets every subscriber call the view directly
     * without posting to the UI thread.
     */
    private final Observable<ViewableCollection> fetchCollection() {
        Observable<ViewableCollection> observable = dataManager.getMetaDataService()
                .getCollection(collectionId, true, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "dataManager.metaDataServ…dSchedulers.mainThread())");
        return observable;
    }

    @Override
    public void onStart() {
        retryLoading();
    }

    @Override
    public void onStop() {
        // Read into a local so the null check and the unsubscribe act on the same reference; null
        // means no load has started yet.
        Subscription subscription = this.subscription;
        if (subscription != null) {
            // Unsubscribing stops later success or error callbacks from reaching a view that is no
            // longer started.
            subscription.unsubscribe();
        }
    }

    @Override
    public void retryLoading() {
        // The indicator turns on when the request is subscribed and off when it ends, because
        // doOnTerminate runs on both completion and error.
        subscription = fetchCollection()
                .doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                        getView().setLoading(true);
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public final void call() {
                        getView().setLoading(false);
                    }
                })
                .subscribe(new Action1<ViewableCollection>() {
                    @Override
                    public void call(ViewableCollection collection) {
                        // A collection with edges is shown in full; an empty one has already
                        // switched the view to its empty state, so nothing more is done.
                        if (!isCollectionEmpty(collection)) {
                            getView().showItems(collection);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SixteenNineListContract.View2 currentView = getView();
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                        // First-load failures go to the view's request error state rather than a
                        // dialog.
                        currentView.showRequestError(throwable);
                    }
                });
    }

    @Override
    public void refreshItems() {
        // Unlike retryLoading, no loading indicator is toggled, items are updated in place instead
        // of shown afresh, and failures appear in a dialog so the current list stays visible.
        subscription = fetchCollection()
                .subscribe(new Action1<ViewableCollection>() {
                    @Override
                    public void call(ViewableCollection collection) {
                        if (!isCollectionEmpty(collection)) {
                            getView().updateItems(collection);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SixteenNineListContract.View2 currentView = getView();
                        Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
                        currentView.showErrorDialog(throwable);
                    }
                });
    }

    public final SixteenNineListContract.View2 getView() {
        return view;
    }
}
