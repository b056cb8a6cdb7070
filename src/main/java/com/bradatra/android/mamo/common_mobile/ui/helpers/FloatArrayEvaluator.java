/*
 * Interpolates two float arrays element by element with FloatEvaluator's linear evaluate, writing
 * into one reused output array whose length is taken from the from array given to the constructor.
 */
package com.bradatra.android.mamo.common_mobile.ui.helpers;

import android.animation.FloatEvaluator;

import kotlin.ranges.RangesKt;

public final class FloatArrayEvaluator extends FloatEvaluator {
    private float[] from;
    private final float[] values;
    private float[] to;

    /**
     * Each value is from + f*(to - from); for example, from [0,10] and to [10,20] at f 0.5 give
     * [5,15]. The same array comes back on every call, so a caller's copy changes on the next
     * call.
     */
    public final float[] interpolate(float f) {
        for (int index : RangesKt.until(0, this.values.length)) {
            float[] fArr = this.values;
            Float evaluate = evaluate(f, Float.valueOf(this.from[index]), Float.valueOf(this.to[index]));
            fArr[index] = evaluate.floatValue();
        }
        return this.values;
    }

    public final void setTo(float[] to) {
        this.to = to;
    }

    public final void setFrom(float[] from) {
        this.from = from;
    }

    public FloatArrayEvaluator(float[] from, float[] to) {
        this.from = from;
        this.to = to;
        this.values = new float[this.from.length];
    }
}
