/*
 * Stateless singleton Rx step that expands one creative into a stream of its click-tracking URLs.
 * A flatMap over the creatives therefore yields every such URL, creative by creative.
 */
package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Creative;
import rx.functions.Func1;
import rx.Observable;

final class ClickTrackingFunc implements Func1 {
    private final static ClickTrackingFunc INSTANCE = new ClickTrackingFunc();

    private ClickTrackingFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        Creative creative = (Creative) o;
        return Observable.from(creative.getVideoClicks().getClickTracking());
    }
}
