/*
 * Text input layout styled from AuthTextInputStyles: the context is wrapped in a
 * ContextThemeWrapper with that style before the superclass reads its attributes.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.util.AttributeSet;

import java.util.HashMap;

public final class AuthTextInputLayout extends TextInputLayout {
    private HashMap _$_findViewCache;

    public AuthTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        // The wrapping has to happen inside the super call, because nothing can run before it in a
        // constructor.
        super(new ContextThemeWrapper(context, AuthTextInputStyles.getAuthTextInputStyle(context)),
                (AttributeSet) attrs, defStyle);
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
