/*
 * Supplies the partner configuration and the PartnerTheme built from it through one shared
 * instance, whose caches are static fields. getPartnerConfig looks first in the config cache, then
 * in AppPreferences, and finally builds a fresh default. getPartnerTheme builds a theme from that
 * configuration when none is cached, and building stores the theme so later calls reuse it.
 * setPartnerState overwrites both caches together.
 */
package com.bradatra.android.mamo.common.config;

import android.content.Context;
import android.graphics.Color;

import com.bradatra.android.mamo.api.model.Brand;
import com.bradatra.android.mamo.api.model.BrandColor;
import com.bradatra.android.mamo.api.model.BrandColors;
import com.bradatra.android.mamo.api.model.BrandThemeColors;
import com.bradatra.android.mamo.api.model.Features;
import com.bradatra.android.mamo.api.model.HeaderLogo;
import com.bradatra.android.mamo.api.model.Navigation;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.preferences.AppPreferences;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides the partner configuration and the theme built from it, cached once loaded.
 * <p>Falls back to a default configuration when none is stored.</p>
 */
public final class PartnerThemeProvider {
    /**
     * Assigned once in the static block at the end of the class.
     */
    public static final PartnerThemeProvider INSTANCE;
    /**
     * Null means not loaded yet; loadPartnerConfig writes whatever preferences return here,
     * including null.
     */
    private static PartnerConfig cachedConfig;
    /**
     * Replaced every time buildPartnerTheme runs, not only when getPartnerTheme builds it.
     */
    private static PartnerTheme cachedTheme;

    private PartnerThemeProvider() {
    }

    public final PartnerConfig getPartnerConfig(Context context) {
        PartnerConfig config = cachedConfig;
        if (config == null) {
            config = loadPartnerConfig(context);
        }
        // The default is not cached, so while nothing is stored each call re-reads preferences and
        // builds a new default object.
        return config != null ? config : defaultPartnerConfig();
    }

    public final PartnerTheme getPartnerTheme(Context context) {
        PartnerTheme theme = cachedTheme;
        if (theme == null) {
            theme = buildPartnerTheme(getPartnerConfig(context));
        }
        return theme;
    }

    /**
     * Nothing checks that the theme matches the config; passing null for either makes the next
     * getter rebuild or reload it.
     */
    public final void setPartnerState(PartnerConfig partnerConfig, PartnerTheme partnerTheme) {
        cachedConfig = partnerConfig;
        cachedTheme = partnerTheme;
    }

    /**
     * Reads brand colours (primary, secondary and tertiary in strong, medium and light) and theme
     * colours (dark and light, which also have lightest and background) in a fixed order. The
     * trailing arguments are passed as they stand.
     */
    public final PartnerTheme buildPartnerTheme(PartnerConfig partnerConfig) {
        Brand brand = partnerConfig.getBrand();
        PartnerTheme theme = new PartnerTheme(toThemeMode(brand.getTheme()),
                toThemeKind(brand.getHeaderBarTheme()),
                toArgbColor(brand.getBrandColors().getPrimary().getAlphaStrong()),
                toArgbColor(brand.getBrandColors().getPrimary().getAlphaMedium()),
                toArgbColor(brand.getBrandColors().getPrimary().getAlphaLight()),
                toArgbColor(brand.getBrandColors().getSecondary().getAlphaStrong()),
                toArgbColor(brand.getBrandColors().getSecondary().getAlphaMedium()),
                toArgbColor(brand.getBrandColors().getSecondary().getAlphaLight()),
                toArgbColor(brand.getBrandColors().getTertiary().getAlphaStrong()),
                toArgbColor(brand.getBrandColors().getTertiary().getAlphaMedium()),
                toArgbColor(brand.getBrandColors().getTertiary().getAlphaLight()),
                toArgbColor(brand.getThemeColors().getDark().getAlphaStrong()),
                toArgbColor(brand.getThemeColors().getDark().getAlphaMedium()),
                toArgbColor(brand.getThemeColors().getDark().getAlphaLight()),
                toArgbColor(brand.getThemeColors().getDark().getAlphaLightest()),
                toArgbColor(brand.getThemeColors().getDark().getBackground()),
                toArgbColor(brand.getThemeColors().getLight().getAlphaStrong()),
                toArgbColor(brand.getThemeColors().getLight().getAlphaMedium()),
                toArgbColor(brand.getThemeColors().getLight().getAlphaLight()),
                toArgbColor(brand.getThemeColors().getLight().getAlphaLightest()),
                toArgbColor(brand.getThemeColors().getLight().getBackground()), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -2097152, 15, null);
        // Caching here means any caller that builds a theme also changes what getPartnerTheme
        // returns afterwards.
        cachedTheme = theme;
        return theme;
    }

    // Color components are [red, green, blue, alpha], alpha ranging from 0 to 1.
    private final int toArgbColor(List<Float> values) {
        // Each list is red, green and blue as 0–255 values and then alpha as a fraction; only
        // alpha is scaled and all four are truncated. For example [255, 0, 0, 0.5] gives alpha 127
        // (127.5 truncated) on pure red.
        return Color.argb((int) (((Number) values.get(3)).floatValue() * (float) 255), (int) ((Number) values.get(0)).floatValue(), (int) ((Number) values.get(1)).floatValue(), (int) ((Number) values.get(2)).floatValue());
    }

    private final BrandColor defaultBrandColor() {
        // Five black entries whose alphas of 1.0, 0.7, 0.3, 0.08 and 1.0 become 255, 178, 76, 20
        // and 255 through toArgbColor. The same colour fills every brand and theme slot of the
        // default config.
        return new BrandColor(kotlin.collections.CollectionsKt.listOf(0.0f, 0.0f, 0.0f, 1.0f), kotlin.collections.CollectionsKt.listOf(0.0f, 0.0f, 0.0f, 0.7F), kotlin.collections.CollectionsKt.listOf(0.0f, 0.0f, 0.0f, 0.3F), kotlin.collections.CollectionsKt.listOf(0.0f, 0.0f, 0.0f, 0.08F), kotlin.collections.CollectionsKt.listOf(0.0f, 0.0f, 0.0f, 1.0F));
    }

    private final PartnerConfig defaultPartnerConfig() {
        Navigation navigation = new Navigation(kotlin.collections.CollectionsKt.emptyList(), -1);
        Features features = new Features(navigation, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        Brand brand = new Brand("", "", "", "", true, new HeaderLogo(""), new BrandColors(this.defaultBrandColor(), this.defaultBrandColor(), this.defaultBrandColor()), new BrandThemeColors(this.defaultBrandColor(), this.defaultBrandColor()));
        // Only the brand and the features (an empty navigation) are set; every other part of the
        // default config is null.
        return new PartnerConfig(null, null, null, null, null, brand, features, null, null, null, null);
    }

    private final ThemeMode toThemeMode(String value) {
        // Any value other than "light", null included, selects DARK.
        return Intrinsics.areEqual(value, "light") ? ThemeMode.LIGHT : ThemeMode.DARK;
    }

    private final HeaderBarTheme toThemeKind(String value) {
        // Any value other than "theme", null included, selects BRAND.
        return Intrinsics.areEqual(value, "theme") ? HeaderBarTheme.THEME : HeaderBarTheme.BRAND;
    }

    private final PartnerConfig loadPartnerConfig(Context context) {
        // The chained assignment caches the loaded value before returning it, so a null result
        // also clears the cache.
        PartnerConfig config = cachedConfig = AppPreferences.instance.getPartnerConfig(context);
        return config;
    }

    static {
        PartnerThemeProvider provider = new PartnerThemeProvider();
        INSTANCE = provider;
    }
}
