/*
 * Lazy supplier of PauseMorph's full bar stroke width, which is one and a half times the view's
 * item width; an item width of 8 pixels gives 12 pixels.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LineWidthProvider extends Lambda implements Function0 {

    final MorphView morphView;

    LineWidthProvider(MorphView morphView) {
        super(0);
        this.morphView = morphView;
    }

    public final float getLineWidth() {
        return this.morphView.getItemWidth$common_mobile_release() * (float)1.5;
    }

    @Override
    public Object invoke() {
        return Float.valueOf(getLineWidth());
    }
}
