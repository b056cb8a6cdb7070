/*
 * Fetches a collection by id from the metadata service on the IO scheduler and delivers the result
 * on the Android main thread. onStart starts the first load, which switches the view's loading
 * indicator on and off around the request. A refresh fetches the same data but hands it to
 * updateCollection and reports failures separately. Both paths route an empty edge list to
 * showEmpty. onStop unsubscribes the request held at that moment.
 */
package com.bradatra.android.mamo.ui.continue_watching;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ViewableCollection;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ContinueWatchingPresenterImpl implements
        ContinueWatchingContract.ContinueWatchingPresenter {

    private final ContinueWatchingContract.ContinueWatchingView view;
    private final String collectionId;
    private final DataManager dataManager;

    /**
     * Holds the request most recently started by loadCollection or refreshCollection.
     */
    private Subscription subscription;

    public ContinueWatchingPresenterImpl(
            ContinueWatchingContract.ContinueWatchingView view,
            String collectionId,
            DataManager dataManager) {

        this.view = view;
        this.collectionId = collectionId;
        this.dataManager = dataManager;
    }

    @Override
    public void onStart() {
        loadCollection();
    }

    @Override
    public void onStop() {
        // Stays null until a load has been subscribed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true once the empty state has been shown, so callers skip showCollection or
     * updateCollection.
     */
    private boolean handleEmptyCollection(ViewableCollection collection) {
        if (collection.getViewables().getEdges().isEmpty()) {
            view.showEmpty();
            return true;
        }

        return false;
    }

    private Observable<ViewableCollection> fetchCollection() {
        return dataManager
                .getMetaDataService()
                .getCollection(collectionId, true, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadCollection() {
        subscription = fetchCollection()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.setLoading(true);
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.setLoading(false);
                    }
                })
                .subscribe(new Action1<ViewableCollection>() {
                    @Override
                    public void call(ViewableCollection collection) {
                        if (!handleEmptyCollection(collection)) {
                            view.showCollection(collection);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showLoadError(throwable);
                    }
                });
    }

    @Override
    public void refreshCollection() {
        // Unlike loadCollection, this never toggles the loading indicator, and failures go to
        // showRefreshError instead of showLoadError.
        subscription = fetchCollection()
                .subscribe(new Action1<ViewableCollection>() {
                    @Override
                    public void call(ViewableCollection collection) {
                        if (!handleEmptyCollection(collection)) {
                            view.updateCollection(collection);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showRefreshError(throwable);
                    }
                });
    }

    public ContinueWatchingContract.ContinueWatchingView getView() {
        return view;
    }
}
