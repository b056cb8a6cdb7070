/*
 * Pairs each fetched UserChannelsConnection with the date it was requested for, wrapping both in
 * an EpgDataByDate so later handlers know which day a result belongs to.
 */
package com.bradatra.android.mamo.channels;

import com.bradatra.android.mamo.api.model.UserChannelsConnection;

import rx.functions.Func1;

final class EpgDataByDateMapper<T, R> implements Func1 {
    final String date;

    EpgDataByDateMapper(String date) {
        this.date = date;
    }

    public final EpgPresenter.EpgDataByDate toEpgDataByDate(UserChannelsConnection it) {
        return new EpgPresenter.EpgDataByDate(this.date, it);
    }

    @Override
    public Object call(Object value) {
        return (EpgPresenter.EpgDataByDate) this.toEpgDataByDate((UserChannelsConnection) value);
    }
}
