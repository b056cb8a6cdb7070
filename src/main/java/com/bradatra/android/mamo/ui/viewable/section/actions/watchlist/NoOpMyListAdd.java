/*
 * Success callback for an add-to-My-List subscription. call casts each emitted item to
 * MyListPayload and does nothing with it.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.watchlist;

import com.bradatra.android.mamo.api.model.MyListPayload;

import rx.functions.Action1;

final class NoOpMyListAdd<T> implements Action1 {
    public static final NoOpMyListAdd INSTANCE = new NoOpMyListAdd();

    NoOpMyListAdd() {
    }

    public final void onPayload(MyListPayload myListPayload) {
    }

    @Override
    public void call(Object o) {
        onPayload((MyListPayload) o);
    }
}
