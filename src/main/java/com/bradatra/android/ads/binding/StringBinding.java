package com.bradatra.android.ads.binding;

import com.bradatra.android.vast.model.PlaybackInfo;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Binds owner to VastTracker.replaceMacros. Each call casts its argument to String, so any other
 * type throws ClassCastException.
 */
final class StringBinding implements f.c.d_2 {

    private final PlaybackInfo owner;

    private StringBinding(PlaybackInfo owner) {
        this.owner = owner;
    }

    public static f.c.d_2 wrap(PlaybackInfo owner) {
        return new StringBinding(owner);
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.replaceMacros(owner, (String) o);
    }
}
