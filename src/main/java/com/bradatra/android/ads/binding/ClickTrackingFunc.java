package com.bradatra.android.ads.binding;

import com.bradatra.android.ads.vast.model.Creative;

/**
 * Stateless shared instance. Uses only each creative's ClickTracking URLs, so ClickThrough and
 * CustomClick are never fired here.
 */
final class ClickTrackingFunc implements f.c.d_2 {
    private final static ClickTrackingFunc INSTANCE = new ClickTrackingFunc();

    private ClickTrackingFunc() {
    }

    public static f.c.d_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        Creative creative = (Creative) o;
        return f.e_2.a(creative.getVideoClicks().getClickTracking());
    }
}
