/*
 * Func1 bound to one VastTracker that passes each incoming List, together with that tracker, to
 * VastTracker.toFireObservable and returns its result.
 */
package com.bradatra.android.ads.binding;

import java.util.List;
import rx.functions.Func1;

final class ListSelectBinding implements Func1 {

    private final VastTracker owner;

    private ListSelectBinding(VastTracker owner) {
        this.owner = owner;
    }

    public static Func1 wrap(VastTracker owner) {
        return new ListSelectBinding(owner);
    }

    @Override
    public Object call(Object o) {
        return VastTracker.toFireObservable(owner, (List) o);
    }
}
