package com.bradatra.android.mamo.common.config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

    final public static boolean isLightTheme(Context receiver$0) {
        return !isDarkTheme(receiver$0);
    }

    // The colours of the partner theme, under the names callers use for them.
    final public static PartnerTheme getColors(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme getTheme(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme getColorScheme(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme getThemeColors(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme currentTheme(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme from(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    final public static PartnerTheme getEnvironment(Context receiver$0) {
        return getPartnerTheme(receiver$0);
    }

    // The partner configuration, under the names callers use for it.
    final public static PartnerConfig getConfig(Context receiver$0) {
        return getPartnerConfig(receiver$0);
    }

    final public static PartnerConfig getThemeConfig(Context receiver$0) {
        return getPartnerConfig(receiver$0);
    }

    final public static PartnerConfig getAppConfig(Context receiver$0) {
        return getPartnerConfig(receiver$0);
    }

    final public static PartnerConfig getConfiguration(Context receiver$0) {
        return getPartnerConfig(receiver$0);
    }

    final public static PartnerConfig partnerConfig(Context receiver$0) {
        return getPartnerConfig(receiver$0);
    }

    /**
     * Colours the status bar like the toolbar; the activity then sets its dark or light style.
     */
    final public static void applyTheme(Activity receiver$0) {
        if (Build.VERSION.SDK_INT >= 21) {
            receiver$0.getWindow().setStatusBarColor(getColors(receiver$0).toolbarBackgroundThemeColor());
        }
    }
}
