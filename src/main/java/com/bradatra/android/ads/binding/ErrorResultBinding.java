/*
 * Stateless Func1 kept as a single shared instance; it casts each input to Creative and returns
 * VastTracker.collectUrls for it.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Creative;

import rx.functions.Func1;

final class ErrorResultBinding implements Func1 {

    private static final ErrorResultBinding INSTANCE = new ErrorResultBinding();

    private ErrorResultBinding() {

    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return VastTracker.collectUrls((Creative) o);
    }
}
