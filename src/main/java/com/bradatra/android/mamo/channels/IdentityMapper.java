/*
 * Returns each inner Observable unchanged, so flatMap in EpgPresenter can merge a stream of
 * per-date fetch Observables; INSTANCE is the one shared instance.
 */
package com.bradatra.android.mamo.channels;

import rx.functions.Func1;
import rx.Observable;

final class IdentityMapper<T, R> implements Func1 {
    public static final IdentityMapper INSTANCE;

    public final Observable<EpgPresenter.EpgDataByDate> identity(final Observable<EpgPresenter.EpgDataByDate> observable) {
        return observable;
    }

    @Override
    public Object call(Object value) {
        return this.identity((Observable) value);
    }

    static {
        INSTANCE = new IdentityMapper();
    }
}
