/*
 * Callable that captures a VastTracker and a List and calls owner.fireUrls(items) only when call
 * runs, so the work happens on whichever thread invokes it and any exception reaches that caller.
 */
package com.bradatra.android.ads.binding;

import java.util.List;
import java.util.concurrent.Callable;

final class ListTask implements Callable {

    private final VastTracker owner;

    private final List items;

    private ListTask(VastTracker owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    public static Callable wrap(VastTracker owner, List items) {
        return new ListTask(owner, items);
    }

    @Override
    public Object call() throws Exception {
        return owner.fireUrls(items);
    }
}
