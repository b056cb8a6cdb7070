/*
 * Sends add and remove requests for a viewable id to the metadata service through DataManager and
 * reports the result to the WatchlistView. Each request does its work on the io scheduler,
 * delivers on the main thread and is held in a single Subscription field. Starting a new request
 * or calling onStop unsubscribes whatever is held, so only the latest request can report back.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.watchlist;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistActionContract.WatchlistPresenter;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistActionContract.WatchlistView;

import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class WatchlistPresenterImpl implements WatchlistPresenter {

    private final DataManager dataManager;
    /**
     * Holds the latest request. It is not cleared after completion, so onStop may unsubscribe a
     * finished one, which in Rx has no effect.
     */
    private Subscription subscription;
    private final WatchlistView view;

    public WatchlistPresenterImpl(WatchlistView view, DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.view = view;
        this.dataManager = dataManager;
    }

    @Override
    public void onStart() {
        WatchlistPresenter.DefaultImpls.start(this);
    }

    public void addToWatchlist(String str) {
        Intrinsics.checkParameterIsNotNull(str, "viewableId");
        // Cancels the previous request before the field is replaced, so a dropped subscription
        // cannot call back later.
        onStop();
        // On success offer removal; on error fall back to offering the add again
        this.subscription = this.dataManager.getMetaDataService().addToMyList(str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnCompleted(new Action0() {
            @Override
            public final void call() {
                // Mask 1 makes the view receive animate true despite the false argument, so the
                // icon turns on success.
                WatchlistView.DefaultImpls.showRemoveFromWatchlistAvailable$default(view, false, 1, null);
            }
        }).subscribe(NoOpMyListAdd.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                // The error is not shown. The view goes back to offering add, which also resets
                // the shared model's flag to false.
                WatchlistView.DefaultImpls.showAddToWatchlistAvailable$default(view, false, 1, null);
            }
        });
    }

    @Override
    public void onStop() {
        Subscription current = this.subscription;
        if (current != null) {
            current.unsubscribe();
        }
    }

    public void removeFromWatchlist(String str) {
        Intrinsics.checkParameterIsNotNull(str, "viewableId");
        // Cancels any earlier add or remove, keeping one request in flight.
        onStop();
        // On success offer adding; on error fall back to offering the removal again
        this.subscription = this.dataManager.getMetaDataService().removeFromMyList(str).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnCompleted(new Action0() {
            @Override
            public final void call() {
                WatchlistView.DefaultImpls.showAddToWatchlistAvailable$default(view, false, 1, null);
            }
        }).subscribe(NoOpMyListRemove.INSTANCE, new Action1<Throwable>() {
            @Override
            public final void call(Throwable error) {
                // On failure the removal is offered again, and the model's flag is set back to
                // true.
                WatchlistView.DefaultImpls.showRemoveFromWatchlistAvailable$default(view, false, 1, null);
            }
        });
    }
}
