/*
 * Rx mapping step that hands the whole collected list of click-tracking URLs to the tracker it was
 * built with, and returns that tracker's fire observable, which runs on the io scheduler.
 */
package com.bradatra.android.ads.binding;

import java.util.List;
import rx.functions.Func1;

final class ClickFireFunc implements Func1 {

    private final VastTracker tracker;

    private ClickFireFunc(VastTracker tracker) {
        this.tracker = tracker;
    }

    public static Func1 of(VastTracker tracker) {
        return new ClickFireFunc(tracker);
    }

    @Override
    public Object call(Object _urls) {
        List<String> urls = (List<String>) _urls;
        return tracker.toFireObservable(urls);
    }

}
