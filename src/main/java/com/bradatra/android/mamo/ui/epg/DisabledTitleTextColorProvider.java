/*
 * Supplies, as a Kotlin no-argument function, the colour scheme's disabled text colour from the
 * held context. invoke boxes compute's int, and EpgView reads it lazily for titles of broadcasts
 * outside the catch-up window.
 */
package com.bradatra.android.mamo.ui.epg;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bradatra.android.mamo.common.config.ThemeHelper;

final class DisabledTitleTextColorProvider extends Lambda implements Function0 {

    final Context context;

    DisabledTitleTextColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int compute() {
        return ThemeHelper.getColorScheme(this.context).getDisabledTextColor();
    }

    @Override
    public Object invoke() {
        return this.compute();
    }
}
