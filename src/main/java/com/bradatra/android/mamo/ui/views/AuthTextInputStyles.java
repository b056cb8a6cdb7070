/*
 * Picks the style resource for text input layouts on auth screens. It uses the dark variant when
 * ThemeHelper reports a dark theme and the light variant otherwise.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;

public final class AuthTextInputStyles {
    private static final int resolveAuthTextInputStyle(Context context) {
        return ThemeHelper.isDarkTheme(context) ? R.style.AuthTextInputLayoutDark : R.style.AuthTextInputLayoutLight;
    }

    public static final int getAuthTextInputStyle(Context context) {
        return resolveAuthTextInputStyle(context);
    }
}
