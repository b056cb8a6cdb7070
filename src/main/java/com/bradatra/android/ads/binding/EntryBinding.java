/*
 * Adapts RxJava's Func1 so each incoming Map.Entry is passed, with the TrackingEvent fixed at
 * construction, to VastTracker.trackEntry, and its result is returned unchanged.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.TrackingEvent;

import java.util.Map;
import rx.functions.Func1;

final class EntryBinding implements Func1 {

    private final TrackingEvent options;

    private EntryBinding(TrackingEvent options) {
        this.options = options;
    }

    public static Func1 wrap(TrackingEvent options) {
        return new EntryBinding(options);
    }

    @Override
    public Object call(Object o) {
        return VastTracker.trackEntry(options, (Map.Entry) o);
    }
}
