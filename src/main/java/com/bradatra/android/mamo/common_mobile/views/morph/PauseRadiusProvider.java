/*
 * Lazy supplier of a MorphView's current radius for PauseMorph; because PauseMorph wraps it in a
 * lazy, the radius is read once, at first use, and then cached.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PauseRadiusProvider extends Lambda implements Function0 {

    final MorphView morphView;

    PauseRadiusProvider(MorphView morphView) {
        super(0);
        this.morphView = morphView;
    }

    public final float getRadius() {
        return this.morphView.getRadius$common_mobile_release();
    }

    @Override
    public Object invoke() {
        return Float.valueOf(getRadius());
    }
}
