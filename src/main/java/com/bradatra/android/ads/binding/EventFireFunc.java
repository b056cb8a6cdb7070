/*
 * Rx step that passes a whole list of tracking-event URLs to the tracker given at creation and
 * returns that tracker's fire observable, which runs on the io scheduler.
 */
package com.bradatra.android.ads.binding;

import java.util.List;
import rx.functions.Func1;

final class EventFireFunc implements Func1 {
    private final VastTracker tracker;

    private EventFireFunc(VastTracker tracker) {
        this.tracker = tracker;
    }

    public static Func1 of(VastTracker tracker) {
        return new EventFireFunc(tracker);
    }

    @Override
    public Object call(Object _url) {
        List<String> url = (List<String>) _url;
        return tracker.toFireObservable(url);
    }
}
