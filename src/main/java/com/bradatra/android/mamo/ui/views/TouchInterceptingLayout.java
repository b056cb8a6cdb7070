/*
 * LinearLayout that lets a caller decide, per touch event, whether to take the event away from its
 * children. When the callback returns true the layout intercepts. When there is no callback, or it
 * returns false, the standard LinearLayout decision applies.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Intercepting follows the usual ViewGroup contract: the child gets ACTION_CANCEL and later events
 * in the gesture go to this layout's onTouchEvent.
 */
public final class TouchInterceptingLayout extends LinearLayout {
    private HashMap _$_findViewCache;
    private Function1<? super MotionEvent, Boolean> onInterceptTouchCallback;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final Function1<MotionEvent, Boolean> getOnInterceptTouchCallback() {
        return (Function1<MotionEvent, Boolean>) this.onInterceptTouchCallback;
    }

    public final void setOnInterceptTouchCallback(Function1<? super MotionEvent, Boolean> callback) {
        this.onInterceptTouchCallback = callback;
    }

    public TouchInterceptingLayout(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public TouchInterceptingLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TouchInterceptingLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        Function1<? super MotionEvent, Boolean> callback = this.onInterceptTouchCallback;
        // The callback runs for every event passed down through this layout, including
        // ACTION_DOWN, so it should be cheap. A true result on any event starts interception.
        if (callback == null || !callback.invoke(motionEvent).booleanValue()) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return true;
    }

    // Fills in the default arguments selected by mask
    public TouchInterceptingLayout(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }
}
