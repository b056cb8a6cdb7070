package com.bradatra.android.ads.binding;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Binds owner to VastTracker.toFireObservable. Each call casts its argument to List, so any other
 * type throws ClassCastException.
 */
final class ListSelectBinding implements f.c.d_2 {

    private final VastTracker owner;

    private ListSelectBinding(VastTracker owner) {
        this.owner = owner;
    }

    public static f.c.d_2 wrap(VastTracker owner) {
        return new ListSelectBinding(owner);
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.toFireObservable(owner, (List) o);
    }
}
