/*
 * Supplies, as a Kotlin no-argument function, the colour scheme's dark overlay colour for the
 * current broadcast, looked up from the held context. invoke boxes the int from compute, and
 * EpgView wraps it in a lazy delegate so the lookup runs once.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.config.ThemeHelper;

final class BroadcastLayoutBackgroundCurrentDarkOverlayProvider extends Lambda implements Function0 {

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
