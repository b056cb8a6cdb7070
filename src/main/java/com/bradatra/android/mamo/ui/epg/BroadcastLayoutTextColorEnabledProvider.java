/*
 * Supplies, as a Kotlin no-argument function, the colour scheme's text colour, read from the held
 * context. invoke boxes compute's int, and EpgView uses it lazily for titles of live and catch-up
 * broadcasts.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.config.ThemeHelper;

final class BroadcastLayoutTextColorEnabledProvider extends Lambda implements Function0 {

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
