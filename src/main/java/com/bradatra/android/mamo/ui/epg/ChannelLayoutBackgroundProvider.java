package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import c.f.a.a_2;
import c.f.b.k;

import com.bradatra.android.mamo.common.config.ThemeHelper;

/**
 * Supplies the theme's channel background colour, filled behind each channel logo.
 */
final class ChannelLayoutBackgroundProvider extends k implements a_2 {

    final Context context;

    ChannelLayoutBackgroundProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getChannelBackgroundColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
