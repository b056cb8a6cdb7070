package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Creative;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so one shared instance serves every caller. Each argument is cast to Creative
 * for VastTracker.collectUrls.
 */
final class ErrorResultBinding implements f.c.d_2 {

    private static final ErrorResultBinding INSTANCE = new ErrorResultBinding();

    private ErrorResultBinding() {

    }

    public static f.c.d_2 get() {
        return INSTANCE;
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.collectUrls((Creative) o);
    }
}
