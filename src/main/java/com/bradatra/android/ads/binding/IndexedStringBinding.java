/*
 * Func1 that pairs each incoming String with the int fixed at construction and returns
 * VastTracker.errorUrl(index, string).
 */
package com.bradatra.android.ads.binding;

import rx.functions.Func1;

final class IndexedStringBinding implements Func1 {

    private final int index;

    private IndexedStringBinding(int index) {
        this.index = index;
    }

    public static Func1 wrap(int index) {
        return new IndexedStringBinding(index);
    }

    @Override
    public Object call(Object o) {
        return VastTracker.errorUrl(index, (String) o);
    }
}
