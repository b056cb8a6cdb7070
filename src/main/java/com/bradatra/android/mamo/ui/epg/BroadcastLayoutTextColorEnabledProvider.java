package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the theme's text colour for titles of live and catch-up broadcasts.
 */
final class BroadcastLayoutTextColorEnabledProvider extends k implements a_2 {

    final Context context;

    BroadcastLayoutTextColorEnabledProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getTextColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
