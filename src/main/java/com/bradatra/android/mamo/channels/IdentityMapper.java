package com.bradatra.android.mamo.channels;

import f.c.d_2;
import f.e_2;

/**
 * Returns each stream unchanged. One shared instance serves every call.
 */
final class IdentityMapper<T, R> implements d_2 {
    public static final IdentityMapper INSTANCE;

    public final e_2<EpgPresenter.EpgDataByDate> identity(final e_2<EpgPresenter.EpgDataByDate> observable) {
        return observable;
    }

    @Override
    public Object call(Object value) {
        return this.identity((e_2) value);
    }

    static {
        INSTANCE = new IdentityMapper();
    }
}
