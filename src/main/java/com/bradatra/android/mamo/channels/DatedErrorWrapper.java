/*
 * Turns a stream error into an EpgPresenter.DatedThrowable carrying the requested date and throws
 * it, so an onErrorReturn step passes the error on tagged with its day.
 */
package com.bradatra.android.mamo.channels;

import rx.functions.Func1;

final class DatedErrorWrapper<T, R> implements Func1 {
    final String date;

    DatedErrorWrapper(String date) {
        this.date = date;
    }

    public final Void wrapError(final Throwable it) {
        // wrapError never returns normally; the Void return type only satisfies Func1.
        throw DatedErrorWrapper.<RuntimeException>sneakyThrow(new EpgPresenter.DatedThrowable(date, it));
    }

    @Override
    public Object call(Object value) {
        return this.wrapError((Throwable) value);
    }

    // Throws a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
