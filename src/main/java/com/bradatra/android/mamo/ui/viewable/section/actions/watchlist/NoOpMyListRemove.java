/*
 * Success callback for a remove-from-My-List subscription. call casts each emitted item to
 * MyListPayload and ignores it, so only completion or error have an effect.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.watchlist;

import com.bradatra.android.mamo.api.model.MyListPayload;

import rx.functions.Action1;

final class NoOpMyListRemove<T> implements Action1 {
    public static final NoOpMyListRemove INSTANCE = new NoOpMyListRemove();

    NoOpMyListRemove() {
    }

    public final void onPayload(MyListPayload myListPayload) {
    }

    @Override
    public void call(Object o) {
        onPayload((MyListPayload) o);
    }
}
