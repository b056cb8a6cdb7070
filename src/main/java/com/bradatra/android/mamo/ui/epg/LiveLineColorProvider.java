package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the live line colour, which is the theme's text colour, the same as enabled titles.
 */
final class LiveLineColorProvider extends k implements a_2 {

    final Context context;

    LiveLineColorProvider(Context context) {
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
