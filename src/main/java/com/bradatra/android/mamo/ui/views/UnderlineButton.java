/*
 * Button whose text is always drawn underlined. The constructor adds the underline paint flag to
 * the existing flags.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UnderlineButton extends Button {
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public UnderlineButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // OR-ing keeps existing flags such as anti-aliasing and adds only the underline bit.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    // Fills in the default arguments selected by mask
    public UnderlineButton(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public UnderlineButton(Context context, AttributeSet attributeSet) {
        // Mask 4 marks the third argument as defaulted, so defStyleAttr becomes 0 and the theme's
        // default button style applies.
        this(context, attributeSet, 0, 4, null);
    }
}
