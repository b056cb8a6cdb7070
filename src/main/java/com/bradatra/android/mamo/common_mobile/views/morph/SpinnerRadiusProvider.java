/*
 * Lazy supplier of a MorphView's radius for SpinnerMorph; its lazy reads the radius once, when
 * start first sizes the arc bounds, and keeps that value.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SpinnerRadiusProvider extends Lambda implements Function0 {

    final MorphView morphView;

    SpinnerRadiusProvider(MorphView morphView) {
        super(0);
        this.morphView = morphView;
    }

    public final float getRadius() {
        return morphView.getRadius$common_mobile_release();
    }

    @Override
    public Object invoke() {
        return Float.valueOf(getRadius());
    }
}
