/*
 * Text field for sign-in forms that shows one icon at the end: a clear button for ordinary input,
 * or a show/hide toggle once password mode is set. The constructor builds three vector icons
 * tinted with the theme's text color. It sends clicks from the parent's drawable click listener to
 * onIconClicked, which either empties the text or flips the transformation method. updateIcon
 * picks the icon from the text, the mode and the masking state, and is called from onTextChanged,
 * setEnabled and refreshIcon. onTextChanged also runs the optional removeErrors callback, so an
 * owner can clear validation messages as the user types.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthEditText extends DrawableClickEditText implements TextWatcher {
    /**
     * Set only through setPassword and false by default. It decides whether an icon click toggles
     * masking or clears the text, and which icon updateIcon shows.
     */
    private boolean passwordMode;
    private final VectorDrawableCompat clearIcon;
    private final VectorDrawableCompat showPasswordIcon;
    private final VectorDrawableCompat hidePasswordIcon;
    private HashMap _$_findViewCache;

    public AuthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // create can return null, so tinting is guarded. All three icons share the theme's text
        // color so they match the typed text.
        clearIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_clear_text,
                context.getTheme());
        if (clearIcon != null) {
            clearIcon.setTint(ThemeHelper.getColors(context).getTextColor());
        }

        showPasswordIcon = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_showpassword, context.getTheme());
        if (showPasswordIcon != null) {
            showPasswordIcon.setTint(ThemeHelper.getColors(context).getTextColor());
        }

        hidePasswordIcon = VectorDrawableCompat.create(getResources(),
                R.drawable.ic_showpassword_disabled, context.getTheme());
        if (hidePasswordIcon != null) {
            hidePasswordIcon.setTint(ThemeHelper.getColors(context).getTextColor());
        }

        // The Kotlin callback has to return Unit.INSTANCE to satisfy Function0<Unit>.
        setDrawableClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onIconClicked();
                return Unit.INSTANCE;
            }
        });

        setTextColor(ThemeHelper.getColors(context).getTextColor());

    }

    private void onIconClicked() {
        if (passwordMode) {
            togglePasswordVisibility();
        } else {
            setText("");
        }
    }

    // Password fields show the visibility toggle, other fields the clear icon; empty fields show none.
    private void updateIcon(CharSequence text) {
        boolean isBlank = (text == null) || (text.length() == 0);

        if (!isBlank) {
            // The end slot gets the disabled-eye icon while PasswordTransformationMethod is active
            // and the open-eye icon otherwise. Outside password mode it gets the clear icon. For
            // example, a non-password field holding "abc" shows clearIcon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    passwordMode ?
                            ((getTransformationMethod() instanceof PasswordTransformationMethod) ?
                                    hidePasswordIcon :
                                    showPasswordIcon
                            ) :
                            clearIcon
                    ,
                    null
            );
        } else {
            // Resource id 0 means no drawable, so all four slots are emptied.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void togglePasswordVisibility() {
        TransformationMethod method;

        // Flips between masked display (PasswordTransformationMethod) and plain display
        // (HideReturnsTransformationMethod). The end icon is set here directly rather than through
        // updateIcon.
        if (getTransformationMethod() instanceof PasswordTransformationMethod) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    hidePasswordIcon,
                    null
            );
            method = HideReturnsTransformationMethod.getInstance();
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    showPasswordIcon,
                    null
            );
            method = PasswordTransformationMethod.getInstance();
        }

        setTransformationMethod(method);

        // Puts the cursor after the last character once the display has changed.
        setSelection(getText().length());
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Passing false treats the field as empty, which removes every icon. Passing true recomputes
     * the icon from the current text.
     */
    public final void refreshIcon(boolean enabled) {
        CharSequence text = null;
        if (enabled) {
            text = getText();
        }

        updateIcon(text);
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final Function0<Unit> getRemoveErrors() {
        return this.removeErrors;
    }

    /**
     * Recomputes the icon for the new text first, then lets the owner clear any error it shows.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateIcon(s);

        if (this.removeErrors != null) {
            this.removeErrors.invoke();
        }
    }

    public void setEnabled(boolean enabled) {
        // A disabled or unfocused field is treated as empty, so it gets no icon. The icon is
        // settled before the superclass applies the new enabled state.
        updateIcon(enabled && hasFocus() ? getText() : null);
        super.setEnabled(enabled);
    }

    /**
     * Only stores the flag. The icon follows on the next updateIcon call, such as the next text
     * change or refreshIcon.
     */
    public final void setPassword(boolean password) {
        passwordMode = password;
    }

    public final void setRemoveErrors(Function0<Unit> removeErrors) {
        this.removeErrors = removeErrors;
    }

    /**
     * Optional; when it is null, text changes only update the icon.
     */
    private Function0<Unit> removeErrors;

}
