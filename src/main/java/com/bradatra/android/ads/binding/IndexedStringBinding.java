package com.bradatra.android.ads.binding;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Keeps a fixed index and passes it, with each String argument, to VastTracker.errorUrl.
 */
final class IndexedStringBinding implements f.c.d_2 {

    private final int index;

    private IndexedStringBinding(int index) {
        this.index = index;
    }

    public static f.c.d_2 wrap(int index) {
        return new IndexedStringBinding(index);
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.errorUrl(index, (String) o);
    }
}
