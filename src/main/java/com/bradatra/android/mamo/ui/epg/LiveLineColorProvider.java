/*
 * Supplies, as a Kotlin no-argument function, the colour for the live line: the colour scheme's
 * text colour from the held context. EpgView reads it once through a lazy delegate.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.config.ThemeHelper;

final class LiveLineColorProvider extends Lambda implements Function0 {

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
