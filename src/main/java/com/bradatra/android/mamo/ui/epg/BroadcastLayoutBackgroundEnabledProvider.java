package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the theme's enabled background colour for catch-up broadcasts not drawn as live.
 */
final class BroadcastLayoutBackgroundEnabledProvider extends k implements a_2 {

    final Context context;

    BroadcastLayoutBackgroundEnabledProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getEnabledBackgroundColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
