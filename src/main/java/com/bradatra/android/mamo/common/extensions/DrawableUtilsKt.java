/*
 * Passes its arguments unchanged to CommonUtilsKt.tintLayer and returns that drawable, giving Java
 * callers a second class name for the same call.
 */
package com.bradatra.android.mamo.common.extensions;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Facade some callers name for CommonUtilsKt.tintLayer.
 */
public final class DrawableUtilsKt {

    private DrawableUtilsKt() {
    }

    public static final Drawable tintLayer(Context context, int resId, int layerId, int color) {
        return CommonUtilsKt.tintLayer(context, resId, layerId, color);
    }
}
