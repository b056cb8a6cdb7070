package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the theme's overlay colour, painted over the part of a live broadcast that lies after
 * now.
 */
final class BroadcastLayoutBackgroundCurrentDarkOverlayProvider extends k implements a_2 {

    final Context context;

    BroadcastLayoutBackgroundCurrentDarkOverlayProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getCurrentOverlayColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
