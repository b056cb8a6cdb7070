package com.bradatra.android.mamo.common.config;

import android.content.Context;

import com.bradatra.android.mamo.api.model.PartnerConfig;

/**
 * Extension of the {@link PartnerThemeProvider}, which adds additional convenient interface to access
 * the partner configuration or theme from context.
 */

final public class ThemeHelper {
    /**
     * Delegates to the shared provider, so results come from its cache once loaded.
     */
    final public static PartnerTheme getPartnerTheme(Context receiver$0) {
        return PartnerThemeProvider.INSTANCE.getPartnerTheme(receiver$0);
    }

    final public static PartnerConfig getPartnerConfig(Context receiver$0) {
        return PartnerThemeProvider.INSTANCE.getPartnerConfig(receiver$0);
    }

    final public static boolean isDarkTheme(Context receiver$0) {
        // True only for DARK. Themes built from the brand map every value except "light" to DARK.
        return getPartnerTheme(receiver$0).getTheme() == ThemeMode.DARK;
    }
}
