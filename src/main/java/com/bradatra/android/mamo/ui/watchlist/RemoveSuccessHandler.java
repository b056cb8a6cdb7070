/*
 * Success callback shared by every removal request in WatchlistPresenter.removeItems; it casts the
 * payload and does nothing with it.
 */
package com.bradatra.android.mamo.ui.watchlist;

import com.bradatra.android.mamo.api.model.MyListPayload;

final class RemoveSuccessHandler<T> implements rx.functions.Action1 {
    public static final RemoveSuccessHandler INSTANCE = new RemoveSuccessHandler();

    public final void onRemoveSuccess(MyListPayload myListPayload) {
    }

    @Override
    public void call(Object o) {
        onRemoveSuccess((MyListPayload) o);
    }
}
