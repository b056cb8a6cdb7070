/*
 * Supplies, as a Kotlin no-argument function, the colour scheme's background colour for enabled
 * broadcasts, read from the held context. invoke boxes compute's int, and EpgView keeps it in a
 * lazy delegate so it is read once.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.config.ThemeHelper;

final class BroadcastLayoutBackgroundEnabledProvider extends Lambda implements Function0 {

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
