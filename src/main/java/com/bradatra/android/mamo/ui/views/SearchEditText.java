/*
 * Search field that swaps its start icon by focus and shows a tinted clear icon at the end while
 * focused with text. Tapping the clear drawable empties the field. Text edits while focused go to
 * onQueryChanged, and the IME search action sends the text to onQuerySubmitted. The search action
 * and the back key both hide the keyboard and drop focus.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import java.util.HashMap;

/**
 * Icon placement always rewrites the whole compound-drawable set. Each helper reads the slot it
 * does not own from getCompoundDrawables() so that slot is kept.
 */
public final class SearchEditText extends DrawableClickEditText {
    private final VectorDrawableCompat clearIcon;
    // Indices into getCompoundDrawables(): 0 = start, 2 = end
    private final int endIndex;
    private final VectorDrawableCompat searchActiveIcon;
    private final VectorDrawableCompat searchInactiveIcon;
    private final int startIndex;
    /**
     * Called with the current text on every change made while focused. Changes made while
     * unfocused are not reported.
     */
    private Function1<? super String, Unit> onQueryChanged;
    private Function1<? super String, Unit> onQuerySubmitted;
    private HashMap viewCache32;

    private final void updateSearchIcon(boolean focused) {
        // Keeps whatever end drawable is present, so a visible clear icon survives a focus-icon
        // swap.
        setCompoundDrawablesWithIntrinsicBounds((Drawable) (focused ? this.searchActiveIcon : this.searchInactiveIcon), null, getCompoundDrawables()[this.endIndex], null);
    }

    private final void setClearIconVisible(boolean visible) {
        // Keeps the current start search icon and sets the end slot to the clear icon or null.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[this.startIndex], null, visible ? this.clearIcon : null, null);
    }

    private final void dismissKeyboard() {
        // Clearing focus triggers onFocusChanged(false), which switches to the inactive icon and
        // hides the clear icon.
        ViewUtilsKt.hideKeyboard(this);
        clearFocus();
    }

    @Override // com.bradatra.android.mamo.ui.views.DrawableClickEditText
    public void _$_clearFindViewByIdCache() {
        HashMap viewMap = this.viewCache32;
        if (viewMap != null) {
            viewMap.clear();
        }
    }

    public final void showClearIconIfNeeded() {
        // Only ever shows the icon. It does nothing when unfocused or empty, and hiding is left to
        // hideClearIcon.
        if (isFocused()) {
            Editable text = getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "text");
            if (text.length() > 0) {
                setClearIconVisible(true);
            }
        }
    }

    public final void hideClearIcon() {
        setClearIconVisible(false);
    }

    public final Function1<String, Unit> getOnQueryChanged() {
        return (Function1<String, Unit>) this.onQueryChanged;
    }

    public final Function1<String, Unit> getOnQuerySubmitted() {
        return (Function1<String, Unit>) this.onQuerySubmitted;
    }

    @Override // android.widget.TextView
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // Other actions only get the default TextView handling. For search, the callback sees the
        // text first, then the keyboard is hidden and focus dropped.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
            Function1<? super String, Unit> callback = this.onQuerySubmitted;
            if (callback != null) {
                Unit result = callback.invoke(getText().toString());
            }
            dismissKeyboard();
        }
    }

    @Override // android.view.View
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Back is consumed before the IME sees it, so it closes the keyboard and unfocuses the
        // field rather than going on to the activity.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyPreIme(keyCode, keyEvent);
        }
        dismissKeyboard();
        return true;
    }

    @Override // android.widget.TextView
    protected void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
        Intrinsics.checkParameterIsNotNull(charSequence, "text");
        // Unfocused changes, such as text set from code, update neither the icon nor
        // onQueryChanged. Example: the clear-icon tap calls setText(""); while focused this hides
        // the icon and reports "".
        if (isFocused()) {
            boolean hasText = charSequence.length() != 0;
            setClearIconVisible(hasText);
            Function1<? super String, Unit> callback = this.onQueryChanged;
            if (callback != null) {
                Unit result = callback.invoke(charSequence.toString());
            }
        }
    }

    public final void setOnQueryChanged(Function1<? super String, Unit> callback) {
        this.onQueryChanged = callback;
    }

    public final void setOnQuerySubmitted(Function1<? super String, Unit> callback) {
        this.onQuerySubmitted = callback;
    }

    @Override // android.view.View
    protected void onFocusChanged(boolean focused, int direction, Rect rect) {
        super.onFocusChanged(focused, direction, rect);
        updateSearchIcon(focused);
        // The clear icon shows only when focus arrives with existing text, and is always hidden on
        // focus loss.
        setClearIconVisible(focused && !TextUtils.isEmpty(getText()));
    }

    public SearchEditText(Context context) {
        // Mask 2 marks the second argument as defaulted, so attributeSet becomes null.
        this(context, null, 2, null);
    }

    public SearchEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.startIndex = 0;
        this.endIndex = 2;
        // VectorDrawableCompat.create can return null. A null icon leaves that slot empty and
        // skips tinting.
        VectorDrawableCompat clearDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_clear_text, context.getTheme());
        if (clearDrawable != null) {
            clearDrawable.setTint(ThemeHelper.getTheme(context).getTintColor());
        } else {
            clearDrawable = null;
        }
        this.clearIcon = clearDrawable;
        VectorDrawableCompat activeDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_search_active, context.getTheme());
        if (activeDrawable != null) {
            activeDrawable.setTint(ThemeHelper.getTheme(context).getTintColor());
        } else {
            activeDrawable = null;
        }
        this.searchActiveIcon = activeDrawable;
        VectorDrawableCompat inactiveDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_search_inactive, context.getTheme());
        if (inactiveDrawable != null) {
            inactiveDrawable.setTint(ThemeHelper.getTheme(context).getTintColor());
        } else {
            inactiveDrawable = null;
        }
        this.searchInactiveIcon = inactiveDrawable;
        // Registered with the parent class as the handler for a tap on a compound drawable. It
        // clears the text.
        setDrawableClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SearchEditText.this.setText("");
                return Unit.INSTANCE;
            }
        });
        // Starts in the unfocused state: inactive search icon, no clear icon and no keyboard.
        updateSearchIcon(false);
        dismissKeyboard();
        setHintTextColor(ColorStateList.valueOf(ThemeHelper.getTheme(context).getHintColor()));
        setTextColor(ThemeHelper.getTheme(context).getTintColor());
    }

    // Fills in the default arguments selected by mask
    public SearchEditText(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }
}
