package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import c.f.b.j;
import c.t;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;

import java.util.HashMap;

/**
 * An edit text whose right compound drawable acts as a button that calls drawableClickListener.
 */
public class DrawableClickEditText extends TextInputEditText {
    private final int drawableRightIndex;
    private c.f.a.a_2<t> drawableClickListener;
    private HashMap viewCache;

    public DrawableClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextStyle);
        j.b(context, "context");
        // Index 2 is the right slot in the left, top, right, bottom order of getCompoundDrawables.
        this.drawableRightIndex = 2;
        setOnTouchListener((view, motionEvent) -> handleDrawableTouch(view, motionEvent));
        setSupportBackgroundTintList(ColorStateList.valueOf(ThemeHelper.getColorScheme(context).getEditTextTintColor()));
    }

    // Calls the listener when a touch ends on the right compound drawable
    private boolean handleDrawableTouch(View view, MotionEvent motionEvent) {
        c.f.a.a_2<t> drawableClickListener;
        // Action 1 is MotionEvent.ACTION_UP, so the listener fires on release, not on press.
        // Without a right drawable, touches are ignored.
        if ((view instanceof DrawableClickEditText) && motionEvent.getAction() == 1 && ((DrawableClickEditText) view).getCompoundDrawables()[this.drawableRightIndex] != null) {
            float x = motionEvent.getX();
            int right = view.getRight();
            Drawable drawable = ((DrawableClickEditText) view).getCompoundDrawables()[this.drawableRightIndex];
            j.a((Object) drawable, "view.compoundDrawables[DRAWABLE_RIGHT_ID]");
            // The hit area starts at right minus the drawable width minus the compound right
            // padding. For example, right 500, width 48 and padding 64 give x >= 388.
            if (x >= ((float) (right - drawable.getBounds().width())) - ((float) ((DrawableClickEditText) view).getCompoundPaddingRight()) && (drawableClickListener = getDrawableClickListener()) != null) {
                t invoke = drawableClickListener.invoke();
            }
        }
        // Always false, so the touch still reaches the normal edit text handling such as cursor
        // placement and focus.
        return false;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final c.f.a.a_2<t> getDrawableClickListener() {
        return this.drawableClickListener;
    }

    public final void setDrawableClickListener(c.f.a.a_2<t> listener) {
        this.drawableClickListener = listener;
    }
}
