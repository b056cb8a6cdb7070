package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the theme's current background colour, painted behind a broadcast that is on now and
 * live.
 */
final class BroadcastLayoutBackgroundCurrentProvider extends k implements a_2 {

    final Context context;

    BroadcastLayoutBackgroundCurrentProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getCurrentBackgroundColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
