/*
 * Two display theme choices, light and dark, as enum constants.
 */
package com.bradatra.android.mamo.common.config;

public enum ThemeMode {
    LIGHT,
    DARK;
}
