package com.bradatra.android.mamo.common.config;

/**
 * Whether the header bar is styled after the theme or after the partner brand.
 */
public enum HeaderBarTheme {

    /**
     * Built from the brand's header bar string; only "theme" maps to THEME.
     */
    THEME, BRAND

}
