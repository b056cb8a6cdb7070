/*
 * Extends the text input field so that a touch released over its right compound drawable calls a
 * settable no-argument listener. The constructor installs the touch handler and tints the
 * background with the theme's edit text color. The listener can be set, replaced or cleared at any
 * time, and a null listener makes those taps do nothing.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;

import java.util.HashMap;

public class DrawableClickEditText extends TextInputEditText {
    /**
     * Index into getCompoundDrawables(), which Android orders left, top, right, bottom, so 2
     * selects the right drawable.
     */
    private final int drawableRightIndex;
    private kotlin.jvm.functions.Function0<Unit> drawableClickListener;
    private HashMap viewCache;

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.drawableRightIndex = 2;
        // Every touch on the field goes through handleDrawableTouch before the field's own
        // handling.
        setOnTouchListener((view, motionEvent) -> handleDrawableTouch(view, motionEvent));
        setSupportBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getColorScheme(context).getEditTextTintColor()));
    }

    // Calls the listener when a touch ends on the right compound drawable
    private boolean handleDrawableTouch(View view, MotionEvent motionEvent) {
        kotlin.jvm.functions.Function0<Unit> drawableClickListener;
        // The listener fires on release, not on press. Without a right drawable, touches are
        // ignored.
        if ((view instanceof DrawableClickEditText) && motionEvent.getAction() == MotionEvent.ACTION_UP && ((DrawableClickEditText) view).getCompoundDrawables()[this.drawableRightIndex] != null) {
            float x = motionEvent.getX();
            int right = view.getWidth();
            Drawable drawable = ((DrawableClickEditText) view).getCompoundDrawables()[this.drawableRightIndex];
            Intrinsics.checkExpressionValueIsNotNull((Object) drawable, "view.compoundDrawables[DRAWABLE_RIGHT_ID]");
            // A hit is any x at or right of the width minus the drawable width minus the compound
            // right padding; for example, width 400, drawable 48 and padding 60 give a threshold
            // of 292, so a release at x=300 fires and one at x=250 does not.
            if (x >= ((float) (right - drawable.getBounds().width())) - ((float) ((DrawableClickEditText) view).getCompoundPaddingRight()) && (drawableClickListener = getDrawableClickListener()) != null) {
                Unit invoke = drawableClickListener.invoke();
            }
        }
        // Returning false leaves the touch unconsumed, so the field still gets focus and cursor
        // handling even when the listener fired.
        return false;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final kotlin.jvm.functions.Function0<Unit> getDrawableClickListener() {
        return this.drawableClickListener;
    }

    public final void setDrawableClickListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.drawableClickListener = listener;
    }
}
