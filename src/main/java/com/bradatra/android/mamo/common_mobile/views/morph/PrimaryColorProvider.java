/*
 * Lazy supplier that MorphView uses for its primary color; it asks ThemeHelper for the color of
 * the given context and returns it boxed as an Integer.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import android.content.Context;

import com.bradatra.android.mamo.common.config.ThemeHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrimaryColorProvider extends Lambda implements Function0 {

    final Context context;

    PrimaryColorProvider(Context context) {
        super(0);
        this.context = context;
    }

    public final int getPrimaryColor() {
        return ThemeHelper.from(this.context).getPrimaryColor();
    }

    @Override
    public Object invoke() {
        return getPrimaryColor();
    }
}
