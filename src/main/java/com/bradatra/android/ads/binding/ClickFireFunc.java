package com.bradatra.android.ads.binding;

import java.util.List;

/**
 * Passes a batch of click URLs to the tracker's toFireObservable. Input must be a List of Strings.
 */
final class ClickFireFunc implements f.c.d_2 {

    private final VastTracker tracker;

    private ClickFireFunc(VastTracker tracker) {
        this.tracker = tracker;
    }

    public static f.c.d_2 of(VastTracker tracker) {
        return new ClickFireFunc(tracker);
    }

    @Override
    public Object call(Object _urls) {
        List<String> urls = (List<String>) _urls;
        return tracker.toFireObservable(urls);
    }

}
