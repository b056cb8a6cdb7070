/*
 * Lazy supplier that MorphView uses for its secondary color; it asks ThemeHelper for the given
 * context's secondary color, and since it sits in a lazy the theme is queried only on first read.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.content.Context;

import com.bradatra.android.mamo.common.config.ThemeHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecondaryColorProvider extends Lambda implements Function0 {

    final Context context;

    SecondaryColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int getSecondaryColor() {
        return ThemeHelper.from(this.context).getSecondaryColor();
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(this.getSecondaryColor());
    }
}
