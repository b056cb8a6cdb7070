package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.TrackingEvent;

import java.lang.invoke.LambdaForm$Hidden;
import java.util.Map;

/**
 * Pairs a fixed TrackingEvent with each Map.Entry argument for VastTracker.trackEntry. Arguments
 * of any other type throw ClassCastException.
 */
final class EntryBinding implements f.c.d_2 {

    private final TrackingEvent options;

    private EntryBinding(TrackingEvent options) {
        this.options = options;
    }

    public static f.c.d_2 wrap(TrackingEvent options) {
        return new EntryBinding(options);
    }

    @LambdaForm$Hidden
    @Override
    public Object call(Object o) {
        return VastTracker.trackEntry(options, (Map.Entry) o);
    }
}
