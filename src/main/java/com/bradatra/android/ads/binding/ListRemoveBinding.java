package com.bradatra.android.ads.binding;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.List;

/**
 * Binds owner to VastTracker.removeUrls. Each call casts its argument to List, so any other type
 * throws ClassCastException.
 */
final class ListRemoveBinding implements f.c.d_2 {

    private final VastTracker owner;

    private ListRemoveBinding(VastTracker owner) {
        this.owner = owner;
    }

    public static f.c.d_2 wrap(VastTracker owner) {
        return new ListRemoveBinding(owner);
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.removeUrls(owner, (List) o);
    }
}
