/*
 * Two static helpers: one sets a RectF to a square centered on the origin, and the other formats a
 * string resource with one argument and shows it, or passes null to ViewUtilsKt.setTextOrHide when
 * the argument is null.
 */
package com.bradatra.android.mamo.common_mobile.ui.helpers;

import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

public final class ViewExtensionsKt {
    /**
     * With a half-size f of 5, the rect becomes (-5, -5, 5, 5).
     */
    public static final void setSquareAroundOrigin(RectF rectF, float f) {
        float f2 = -f;
        rectF.set(f2, f2, f, f);
    }

    public static final void setFormattedText(TextView textView, int i, String str) {
        String text;
        if (str != null) {
            Context context = textView.getContext();
            text = StringResourcesKt.getString(context, i, str);
        } else {
            text = null;
        }
        ViewUtilsKt.setTextOrHide(textView, text);
    }
}
