/*
 * Reports a failed removal back to the screen. WatchlistPresenter.removeItems creates one handler
 * per item, and when that item's request errors, call casts the Throwable. onRemoveError then
 * passes the same viewable and the error to the presenter's view.onDeleteFailed.
 */
package com.bradatra.android.mamo.ui.watchlist;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;

final class RemoveErrorHandler<T> implements rx.functions.Action1 {
    final ViewableInterface viewable;
    final WatchlistPresenter presenter;

    RemoveErrorHandler(ViewableInterface viewable, WatchlistPresenter presenter) {
        this.viewable = viewable;
        this.presenter = presenter;
    }

    public final void onRemoveError(Throwable th) {
        WatchlistContract.WatchlistView view = WatchlistPresenter.access$getView$p(this.presenter);
        ViewableInterface viewableInterface = this.viewable;
        Intrinsics.checkExpressionValueIsNotNull(th, "it");
        view.onDeleteFailed(viewableInterface, th);
    }

    @Override
    public void call(Object o) {
        onRemoveError((Throwable) o);
    }
}
