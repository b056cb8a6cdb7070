/*
 * Holds one partner's colour palette as ints, together with a theme mode and a header-bar mode,
 * and gives UI code each colour under one or more names. Values come in through one of two
 * constructors. The full constructor stores its arguments as given. The other constructor first
 * replaces chosen theme slots with colours picked from the palette by the two modes, then hands
 * everything to the full one. No field changes after construction. Many accessors return the same
 * field, so editing one field moves every screen that reads it.
 */
package com.bradatra.android.mamo.common.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable set of theme values: every field is final and set once in the constructor. Each field
 * also appears in equals, hashCode and toString. A new field must be added to all four places in
 * the same order, or two themes that differ only in that field will compare equal.
 */
public final class PartnerTheme {
    /**
     * May be null. The defaulting constructor only tests this against LIGHT, so DARK, any other
     * value and null all take the branch that reads the primary palette.
     */
    private final ThemeMode theme;
    /**
     * No accessor returns this field. It matters to the defaulting constructor, where only THEME
     * selects background-based toolbar colours, and it is compared, hashed and printed like every
     * other field.
     */
    private final HeaderBarTheme headerBarTheme;
    /**
     * From primary through tertiaryLight are nine brand colours that are always stored as passed.
     * The defaulting constructor only reads them and never replaces them.
     */
    private final int primary;
    private final int primaryMedium;
    private final int primaryLight;
    private final int secondary;
    private final int secondaryMedium;
    private final int secondaryLight;
    private final int tertiary;
    private final int tertiaryMedium;
    private final int tertiaryLight;
    /**
     * When the theme is not LIGHT, the defaulting constructor copies primaryTint0 to primaryTint3
     * into the theme primary tints and copies primaryBackground into the derived backgrounds. When
     * the theme is LIGHT, these tints go to the theme secondary tints instead.
     */
    private final int primaryTint0;
    private final int primaryTint1;
    private final int primaryTint2;
    private final int primaryTint3;
    /**
     * No accessor returns primaryBackground. Callers see it only through derived slots such as
     * themeAppBackground, the toolbar background and the bottom bar background.
     */
    private final int primaryBackground;
    /**
     * These are the mirror of the primary tints: they feed the theme primary tints when the theme
     * is LIGHT and the theme secondary tints otherwise. secondaryTint0 is also returned directly
     * by several accessors that do not change with the mode.
     */
    private final int secondaryTint0;
    private final int secondaryTint1;
    private final int secondaryTint2;
    private final int secondaryTint3;
    /**
     * No accessor returns secondaryBackground either. It replaces primaryBackground in every
     * derived background when the theme is LIGHT.
     */
    private final int secondaryBackground;
    /**
     * From here to the last field, each slot can be filled by the defaulting constructor. Each
     * derived slot is built only from palette arguments, never from another derived slot, so the
     * order in which slots are derived does not change the result.
     */
    private final int themeAppBackground;
    private final int themePrimaryTint0;
    private final int themePrimaryTint1;
    private final int themePrimaryTint2;
    private final int themePrimaryTint3;
    /**
     * When derived, these take the palette opposite to the theme primary tints. With theme LIGHT,
     * themeSecondaryTint2 becomes primaryTint2 while themePrimaryTint2 becomes secondaryTint2;
     * with any other theme the two swap back.
     */
    private final int themeSecondaryTint0;
    private final int themeSecondaryTint1;
    private final int themeSecondaryTint2;
    private final int themeSecondaryTint3;
    /**
     * Derived under mask1 bits 30 and 31. A THEME header gets the mode's background and tint0, so
     * LIGHT gives secondaryBackground and secondaryTint0. Any other header, null included, gets
     * primary and secondaryTint0 whatever the mode.
     */
    private final int themeToolbarBackgroundColor;
    private final int themeToolbarTintColor;
    /**
     * Derived under mask2 bits 0 to 2 as plain copies of primary, primaryMedium and primaryLight,
     * ignoring both modes.
     */
    private final int themeAccentColor;
    private final int themeAccentMediumColor;
    private final int themeAccentLightColor;
    /**
     * Derived under mask2 bit 3 with the same background choice as themeAppBackground, so the two
     * match when both are defaulted.
     */
    private final int bottomBarBackgroundColor;

    /**
     * Arguments are positional and all but the first two are int, so swapping two of them still
     * compiles and silently puts a value in the wrong slot. Pass them in exact field order.
     * Nothing is checked here: theme and headerBarTheme may be null.
     */
    public PartnerTheme(ThemeMode theme, HeaderBarTheme headerBarTheme, int primary, int primaryMedium, int primaryLight,
                         int secondary, int secondaryMedium, int secondaryLight,
                         int tertiary, int tertiaryMedium, int tertiaryLight,
                         int primaryTint0, int primaryTint1, int primaryTint2,
                         int primaryTint3, int primaryBackground, int secondaryTint0,
                         int secondaryTint1, int secondaryTint2, int secondaryTint3,
                         int secondaryBackground, int themeAppBackground,
                         int themePrimaryTint0, int themePrimaryTint1, int themePrimaryTint2,
                         int themePrimaryTint3, int themeSecondaryTint0,
                         int themeSecondaryTint1, int themeSecondaryTint2, int themeSecondaryTint3,
                         int themeToolbarBackgroundColor, int themeToolbarTintColor,
                         int themeAccentColor, int themeAccentMediumColor, int themeAccentLightColor,
                         int bottomBarBackgroundColor) {
        // Each argument lands in the field of the same name with no validation and no derivation.
        // Any defaulting has already happened before this body runs.
        this.theme = theme;
        this.headerBarTheme = headerBarTheme;
        this.primary = primary;
        this.primaryMedium = primaryMedium;
        this.primaryLight = primaryLight;

        this.secondary = secondary;
        this.secondaryMedium = secondaryMedium;
        this.secondaryLight = secondaryLight;

        this.tertiary = tertiary;
        this.tertiaryMedium = tertiaryMedium;
        this.tertiaryLight = tertiaryLight;

        this.primaryTint0 = primaryTint0;
        this.primaryTint1 = primaryTint1;
        this.primaryTint2 = primaryTint2;
        this.primaryTint3 = primaryTint3;
        this.primaryBackground = primaryBackground;

        this.secondaryTint0 = secondaryTint0;
        this.secondaryTint1 = secondaryTint1;
        this.secondaryTint2 = secondaryTint2;
        this.secondaryTint3 = secondaryTint3;
        this.secondaryBackground = secondaryBackground;

        // When reached through the defaulting constructor, the values from here down may be
        // derived ones rather than what the first caller passed.
        this.themeAppBackground = themeAppBackground;
        this.themePrimaryTint0 = themePrimaryTint0;
        this.themePrimaryTint1 = themePrimaryTint1;
        this.themePrimaryTint2 = themePrimaryTint2;
        this.themePrimaryTint3 = themePrimaryTint3;
        this.themeSecondaryTint0 = themeSecondaryTint0;
        this.themeSecondaryTint1 = themeSecondaryTint1;
        this.themeSecondaryTint2 = themeSecondaryTint2;
        this.themeSecondaryTint3 = themeSecondaryTint3;

        this.themeToolbarBackgroundColor = themeToolbarBackgroundColor;
        this.themeToolbarTintColor = themeToolbarTintColor;

        this.themeAccentColor = themeAccentColor;
        this.themeAccentMediumColor = themeAccentMediumColor;
        this.themeAccentLightColor = themeAccentLightColor;

        this.bottomBarBackgroundColor = bottomBarBackgroundColor;
    }


    /**
     * The form PartnerThemeProvider calls: the theme colours (from themeAppBackground on) that
     * mask1/mask2 mark are derived from the theme mode. A dark theme draws on the dark palette's
     * background with its tints (primary*, from themeColors.dark), a light theme on the light
     * palette's (secondary*); the theme's secondary tints are the other palette's. A BRAND header
     * bar takes the primary colour, a THEME one the app background.
     */
    public PartnerTheme(ThemeMode theme, HeaderBarTheme headerBarTheme, int primary, int primaryMedium, int primaryLight,
                         int secondary, int secondaryMedium, int secondaryLight,
                         int tertiary, int tertiaryMedium, int tertiaryLight,
                         int primaryTint0, int primaryTint1, int primaryTint2,
                         int primaryTint3, int primaryBackground, int secondaryTint0,
                         int secondaryTint1, int secondaryTint2, int secondaryTint3,
                         int secondaryBackground, int themeAppBackground,
                         int themePrimaryTint0, int themePrimaryTint1, int themePrimaryTint2,
                         int themePrimaryTint3, int themeSecondaryTint0,
                         int themeSecondaryTint1, int themeSecondaryTint2, int themeSecondaryTint3,
                         int themeToolbarBackgroundColor, int themeToolbarTintColor,
                         int themeAccentColor, int themeAccentMediumColor, int themeAccentLightColor,
                         int bottomBarBackgroundColor, int mask1, int mask2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit n of mask1 stands for the parameter at zero-based position n, from
        // themeAppBackground at 21 to themeToolbarTintColor at 31. Bit k of mask2 stands for
        // position 32 + k, from themeAccentColor to bottomBarBackgroundColor. A set bit discards
        // the passed argument and derives the slot; a clear bit keeps it. Bit 31 is the int sign
        // bit, so the != 0 test matters, because a > 0 test would miss it. Example: theme DARK,
        // mask1 = 1 << 21 and mask2 = 0 give themeAppBackground = primaryBackground and keep every
        // other argument.
        this(theme, headerBarTheme, primary, primaryMedium, primaryLight, secondary, secondaryMedium, secondaryLight,
                tertiary, tertiaryMedium, tertiaryLight, primaryTint0, primaryTint1, primaryTint2, primaryTint3,
                primaryBackground, secondaryTint0, secondaryTint1, secondaryTint2, secondaryTint3, secondaryBackground,
                (mask1 & (1 << 21)) != 0 ? (theme == ThemeMode.LIGHT ? secondaryBackground : primaryBackground) : themeAppBackground,
                (mask1 & (1 << 22)) != 0 ? (theme == ThemeMode.LIGHT ? secondaryTint0 : primaryTint0) : themePrimaryTint0,
                (mask1 & (1 << 23)) != 0 ? (theme == ThemeMode.LIGHT ? secondaryTint1 : primaryTint1) : themePrimaryTint1,
                (mask1 & (1 << 24)) != 0 ? (theme == ThemeMode.LIGHT ? secondaryTint2 : primaryTint2) : themePrimaryTint2,
                (mask1 & (1 << 25)) != 0 ? (theme == ThemeMode.LIGHT ? secondaryTint3 : primaryTint3) : themePrimaryTint3,
                (mask1 & (1 << 26)) != 0 ? (theme == ThemeMode.LIGHT ? primaryTint0 : secondaryTint0) : themeSecondaryTint0,
                (mask1 & (1 << 27)) != 0 ? (theme == ThemeMode.LIGHT ? primaryTint1 : secondaryTint1) : themeSecondaryTint1,
                (mask1 & (1 << 28)) != 0 ? (theme == ThemeMode.LIGHT ? primaryTint2 : secondaryTint2) : themeSecondaryTint2,
                (mask1 & (1 << 29)) != 0 ? (theme == ThemeMode.LIGHT ? primaryTint3 : secondaryTint3) : themeSecondaryTint3,
                (mask1 & (1 << 30)) != 0 ? (headerBarTheme == HeaderBarTheme.THEME
                        ? (theme == ThemeMode.LIGHT ? secondaryBackground : primaryBackground) : primary) : themeToolbarBackgroundColor,
                (mask1 & (1 << 31)) != 0 ? (headerBarTheme == HeaderBarTheme.THEME
                        ? (theme == ThemeMode.LIGHT ? secondaryTint0 : primaryTint0) : secondaryTint0) : themeToolbarTintColor,
                (mask2 & 1) != 0 ? primary : themeAccentColor,
                (mask2 & 2) != 0 ? primaryMedium : themeAccentMediumColor,
                (mask2 & 4) != 0 ? primaryLight : themeAccentLightColor,
                (mask2 & 8) != 0 ? (theme == ThemeMode.LIGHT ? secondaryBackground : primaryBackground) : bottomBarBackgroundColor);
    }

    /**
     * Returns null when the theme was constructed with null.
     */
    public final ThemeMode getTheme() {
        return this.theme;
    }

    /**
     * Accessors from here to getBottomBarBackgroundColor return one field each, unchanged. Every
     * field has one except headerBarTheme, primaryBackground and secondaryBackground.
     */
    public final int getPrimary() {
        return this.primary;
    }

    public final int getPrimaryMedium() {
        return this.primaryMedium;
    }

    public final int getPrimaryLight() {
        return this.primaryLight;
    }

    public final int getSecondary() {
        return this.secondary;
    }

    public final int getSecondaryMedium() {
        return this.secondaryMedium;
    }

    public final int getSecondaryLight() {
        return this.secondaryLight;
    }

    public final int getTertiary() {
        return this.tertiary;
    }

    public final int getTertiaryMedium() {
        return this.tertiaryMedium;
    }

    public final int getTertiaryLight() {
        return this.tertiaryLight;
    }

    public final int getPrimaryTint0() {
        return this.primaryTint0;
    }

    public final int getPrimaryTint1() {
        return this.primaryTint1;
    }

    public final int getPrimaryTint2() {
        return this.primaryTint2;
    }

    public final int getPrimaryTint3() {
        return this.primaryTint3;
    }

    public final int getSecondaryTint0() {
        return this.secondaryTint0;
    }

    public final int getSecondaryTint1() {
        return this.secondaryTint1;
    }

    public final int getSecondaryTint2() {
        return this.secondaryTint2;
    }

    public final int getSecondaryTint3() {
        return this.secondaryTint3;
    }

    public final int getThemeAppBackground() {
        return this.themeAppBackground;
    }

    public final int getThemePrimaryTint0() {
        return this.themePrimaryTint0;
    }

    public final int getThemePrimaryTint1() {
        return this.themePrimaryTint1;
    }

    public final int getThemePrimaryTint2() {
        return this.themePrimaryTint2;
    }

    public final int getThemePrimaryTint3() {
        return this.themePrimaryTint3;
    }

    public final int getThemeSecondaryTint0() {
        return this.themeSecondaryTint0;
    }

    public final int getThemeSecondaryTint1() {
        return this.themeSecondaryTint1;
    }

    public final int getThemeSecondaryTint2() {
        return this.themeSecondaryTint2;
    }

    public final int getThemeSecondaryTint3() {
        return this.themeSecondaryTint3;
    }

    public final int getThemeToolbarBackgroundColor() {
        return this.themeToolbarBackgroundColor;
    }

    public final int getThemeToolbarTintColor() {
        return this.themeToolbarTintColor;
    }

    public final int getThemeAccentColor() {
        return this.themeAccentColor;
    }

    public final int getThemeAccentMediumColor() {
        return this.themeAccentMediumColor;
    }

    public final int getThemeAccentLightColor() {
        return this.themeAccentLightColor;
    }

    public final int getBottomBarBackgroundColor() {
        return this.bottomBarBackgroundColor;
    }

    // The colours under the names their callers use.
    public final int primaryTint0Color() {
        return this.primaryTint0;
    }

    // Loading tiles: the faintest theme tint over the app background.
    public final int placeholderColor() {
        // This is the same field that primaryTint3ThemeColor and getThemePrimaryTint3 return. When
        // bit 25 was set, it holds primaryTint3 for a non-LIGHT theme or secondaryTint3 for LIGHT.
        return this.themePrimaryTint3;
    }

    // Pull-to-refresh spinner: the brand's primary colour in its three strengths.
    public final int[] getRefreshColors() {
        // A new array is built on each call, so a caller that changes its elements affects neither
        // this theme nor later calls. The order is primary, then medium, then light.
        return new int[] {this.primary, this.primaryMedium, this.primaryLight};
    }

    /**
     * Methods from here to accentThemeLightColor are further names for existing fields. Each reads
     * one field with no conversion, so a change to a field's meaning reaches every alias.
     */
    public final int secondaryTint0Color() {
        return this.secondaryTint0;
    }

    public final int primaryTint0ThemeColor() {
        return this.themePrimaryTint0;
    }

    public final int secondaryTint0ThemeColor() {
        return this.themeSecondaryTint0;
    }

    public final int primaryTint1Color() {
        return this.primaryTint1;
    }

    public final int secondaryTint1Color() {
        return this.secondaryTint1;
    }

    public final int primaryTint1ThemeColor() {
        return this.themePrimaryTint1;
    }

    public final int secondaryTint1ThemeColor() {
        return this.themeSecondaryTint1;
    }

    public final int primaryTint2Color() {
        return this.primaryTint2;
    }

    public final int secondaryTint2Color() {
        return this.secondaryTint2;
    }

    public final int primaryTint2ThemeColor() {
        return this.themePrimaryTint2;
    }

    public final int secondaryTint2ThemeColor() {
        return this.themeSecondaryTint2;
    }

    public final int primaryTint3Color() {
        return this.primaryTint3;
    }

    public final int secondaryTint3Color() {
        return this.secondaryTint3;
    }

    public final int primaryTint3ThemeColor() {
        return this.themePrimaryTint3;
    }

    public final int secondaryTint3ThemeColor() {
        return this.themeSecondaryTint3;
    }

    /**
     * primaryColor, getPrimary, getPrimaryColor and getAuthButtonColor all return primary.
     */
    public final int primaryColor() {
        return this.primary;
    }

    public final int primaryMediumColor() {
        return this.primaryMedium;
    }

    public final int primaryLightColor() {
        return this.primaryLight;
    }

    public final int secondaryColor() {
        return this.secondary;
    }

    public final int secondaryMediumColor() {
        return this.secondaryMedium;
    }

    public final int secondaryLightColor() {
        return this.secondaryLight;
    }

    public final int tertiaryColor() {
        return this.tertiary;
    }

    public final int tertiaryMediumColor() {
        return this.tertiaryMedium;
    }

    public final int tertiaryLightColor() {
        return this.tertiaryLight;
    }

    public final int appBackgroundThemeColor() {
        return this.themeAppBackground;
    }

    public final int toolbarBackgroundThemeColor() {
        return this.themeToolbarBackgroundColor;
    }

    public final int toolbarTintThemeColor() {
        return this.themeToolbarTintColor;
    }

    public final int bottomBarBackgroundThemeColor() {
        return this.bottomBarBackgroundColor;
    }

    public final int accentThemeColor() {
        return this.themeAccentColor;
    }

    public final int accentThemeMediumColor() {
        return this.themeAccentMediumColor;
    }

    public final int accentThemeLightColor() {
        return this.themeAccentLightColor;
    }

    public final int getPrimaryColor() {
        return this.primary;
    }

    public final int getSecondaryColor() {
        return this.secondary;
    }

    /**
     * Returns secondaryTint0, which is a palette field rather than a derived one, so it stays the
     * same in light and dark modes. getLightThemeColor, getAuthButtonTextColor and
     * getPrimaryTextColor return the same field.
     */
    public final int getOnPrimaryColor() {
        return this.secondaryTint0;
    }

    public final int getLightThemeColor() {
        return this.secondaryTint0;
    }

    /**
     * getTextColor and getTintColor both read themePrimaryTint0. When defaulted, this follows the
     * mode: primaryTint0 unless the theme is LIGHT.
     */
    public final int getTextColor() {
        return this.themePrimaryTint0;
    }

    public final int getTintColor() {
        return this.themePrimaryTint0;
    }

    /**
     * themePrimaryTint2 is shared by the hint, edit-text tint, inactive-tab and disabled-text
     * accessors, so changing that one field moves all four.
     */
    public final int getHintColor() {
        return this.themePrimaryTint2;
    }

    public final int getEditTextTintColor() {
        return this.themePrimaryTint2;
    }

    /**
     * themeSecondaryTint3 also backs getEnabledBackgroundColor and getCardBackgroundColor.
     */
    public final int getFillColor() {
        return this.themeSecondaryTint3;
    }

    /**
     * The highlight, FAB, accent, EPG colour, EPG current-background and selected-item accessors
     * all read themeAccentColor. When defaulted, this is primary in both modes.
     */
    public final int getHighlightColor() {
        return this.themeAccentColor;
    }

    public final int getFabColor() {
        return this.themeAccentColor;
    }

    /** Selected bottom-navigation tabs (BottomNavigationActivity). */
    public final int getAccentColor() {
        return this.themeAccentColor;
    }

    /** Unselected bottom-navigation tabs. */
    public final int getInactiveColor() {
        return this.themePrimaryTint2;
    }

    /** Behind each bottom-navigation tab. */
    public final int getTabBackgroundColor() {
        return this.bottomBarBackgroundColor;
    }

    /**
     * Must combine exactly the fields equals compares, so that themes which are equal always hash
     * the same.
     */
    public int hashCode() {
        // A null theme or headerBarTheme contributes 0 instead of throwing, matching the null-safe
        // comparison in equals.
        int result = this.theme != null ? this.theme.hashCode() : 0;
        // The two object fields are folded first, then the ints in declaration order. This order
        // must stay the same as the order of fields that equals compares.
        result = result * 31 + (this.headerBarTheme != null ? this.headerBarTheme.hashCode() : 0);
        // Each step multiplies the running value by 31 before adding the next field, so a field's
        // weight depends on its position. The int arithmetic wraps on overflow, which is harmless
        // for a hash. For example, two themes differing only by 1 in bottomBarBackgroundColor get
        // hashes that differ by exactly 1. The same difference in primary is instead scaled by a
        // power of 31 after wrapping.
        result = result * 31 + this.primary;
        // Swapping two values between adjacent fields changes the hash. With primary = 1 and
        // primaryMedium = 2 versus the reverse, the partial results differ by (1*31 + 2) - (2*31 +
        // 1) = -30, which is then scaled by 31 once per later field.
        result = result  * 31 + this.primaryMedium;
        result = result * 31 + this.primaryLight;
        result = result * 31 + this.secondary;
        result = result  * 31 + this.secondaryMedium;
        result = result  * 31 + this.secondaryLight;
        result = result  * 31 + this.tertiary;
        result = result  * 31 + this.tertiaryMedium;
        result = result  * 31 + this.tertiaryLight;
        result = result  * 31 + this.primaryTint0;
        result = result  * 31 + this.primaryTint1;
        result = result  * 31 + this.primaryTint2;
        result = result  * 31 + this.primaryTint3;
        // primaryBackground and secondaryBackground have no accessor but are still hashed and
        // compared. Two themes that return the same value from every accessor can therefore hash
        // and compare differently.
        result = result  * 31 + this.primaryBackground;

        result = result  * 31 + this.secondaryTint0;
        result = result  * 31 + this.secondaryTint1;
        result = result  * 31 + this.secondaryTint2;
        result = result  * 31 + this.secondaryTint3;
        result = result  * 31 + this.secondaryBackground;

        // Derived slots are hashed with their stored values. A theme built through the masks
        // equals one built by passing those same values explicitly, if every other field matches.
        result = result  * 31 + this.themeAppBackground;
        result = result  * 31 + this.themePrimaryTint0;
        result = result  * 31 + this.themePrimaryTint1;
        result = result  * 31 + this.themePrimaryTint2;
        result = result  * 31 + this.themePrimaryTint3;

        result = result  * 31 + this.themeSecondaryTint0;
        result = result  * 31 + this.themeSecondaryTint1;
        result = result  * 31 + this.themeSecondaryTint2;
        result = result  * 31 + this.themeSecondaryTint3;

        result = result  * 31 + this.themeToolbarBackgroundColor;
        result = result  * 31 + this.themeToolbarTintColor;

        result = result  * 31 + this.themeAccentColor;
        result = result  * 31 + this.themeAccentMediumColor;
        result = result  * 31 + this.themeAccentLightColor;

        // As the last field, this one is added without being multiplied again. Anything appended
        // after it must follow the same multiply-then-add step.
        result = result * 31 + this.bottomBarBackgroundColor;
        return result;
    }

    /**
     * Lists every field in declaration order as name=value. The int values print as signed
     * decimal, so one with its top bit set appears negative.
     */
    public String toString() {
        // String concatenation turns a null theme or headerBarTheme into the text null rather than
        // throwing.
        return "PartnerTheme(theme=" + this.theme + ", headerBarTheme=" + this.headerBarTheme + ", primary=" + this.primary
                + ", primaryMedium=" + this.primaryMedium + ", primaryLight=" + this.primaryLight + ", secondary=" + this.secondary
                + ", secondaryMedium=" + this.secondaryMedium + ", secondaryLight=" + this.secondaryLight + ", tertiary=" + this.tertiary
                + ", tertiaryMedium=" + this.tertiaryMedium + ", tertiaryLight=" + this.tertiaryLight
                + ", primaryTint0=" + this.primaryTint0 + ", primaryTint1=" + this.primaryTint1 + ", primaryTint2=" + this.primaryTint2 + ", primaryTint3=" + this.primaryTint3 + ", primaryBackground=" + this.primaryBackground
                + ", secondaryTint0=" + this.secondaryTint0 + ", secondaryTint1=" + this.secondaryTint1 + ", secondaryTint2=" + this.secondaryTint2 + ", secondaryTint3=" + this.secondaryTint3 + ", secondaryBackground=" + this.secondaryBackground
                + ", themeAppBackground=" + this.themeAppBackground + ", themePrimaryTint0=" + this.themePrimaryTint0
                + ", themePrimaryTint1=" + this.themePrimaryTint1 + ", themePrimaryTint2=" + this.themePrimaryTint2 + ", themePrimaryTint3=" + this.themePrimaryTint3
                    + ", themeSecondaryTint0=" + this.themeSecondaryTint0 + ", themeSecondaryTint1=" + this.themeSecondaryTint1
                    + ", themeSecondaryTint2=" + this.themeSecondaryTint2 + ", themeSecondaryTint3=" + this.themeSecondaryTint3
                    + ", themeToolbarBackgroundColor=" + this.themeToolbarBackgroundColor + ", themeToolbarTintColor=" + this.themeToolbarTintColor
                    + ", themeAccentColor=" + this.themeAccentColor + ", themeAccentMediumColor=" + this.themeAccentMediumColor + ", themeAccentLightColor=" + this.themeAccentLightColor
                    + ", bottomBarBackgroundColor=" + this.bottomBarBackgroundColor + ")";
    }

    /**
     * Two themes are equal only when every field matches. Adding a field without comparing it here
     * makes equals and hashCode disagree.
     */
    public boolean equals(Object other) {
        // The same reference returns true without comparing any fields.
        if (this != other) {
            // instanceof is false for null and for any other type, so both of those return false.
            if (other instanceof PartnerTheme) {
                // The instanceof test just above means this cast cannot throw ClassCastException.
                PartnerTheme partner = (PartnerTheme) other;
                // The two object fields use a null-safe comparison, so two nulls count as equal.
                // The int fields are compared by value.
                if (Intrinsics.areEqual(this.theme, partner.theme) && Intrinsics.areEqual(this.headerBarTheme, partner.headerBarTheme)
                        && this.primary == partner.primary && this.primaryMedium == partner.primaryMedium && this.primaryLight == partner.primaryLight
                        && this.secondary == partner.secondary && this.secondaryMedium == partner.secondaryMedium && this.secondaryLight == partner.secondaryLight
                        && this.tertiary == partner.tertiary && this.tertiaryMedium == partner.tertiaryMedium && this.tertiaryLight == partner.tertiaryLight
                        && this.primaryTint0 == partner.primaryTint0 && this.primaryTint1 == partner.primaryTint1 && this.primaryTint2 == partner.primaryTint2
                        && this.primaryTint3 == partner.primaryTint3 && this.primaryBackground == partner.primaryBackground
                        && this.secondaryTint0 == partner.secondaryTint0 && this.secondaryTint1 == partner.secondaryTint1 && this.secondaryTint2 == partner.secondaryTint2
                        && this.secondaryTint3 == partner.secondaryTint3 && this.secondaryBackground == partner.secondaryBackground
                        && this.themeAppBackground == partner.themeAppBackground && this.themePrimaryTint0 == partner.themePrimaryTint0 && this.themePrimaryTint1 == partner.themePrimaryTint1
                        && this.themePrimaryTint2 == partner.themePrimaryTint2 && this.themePrimaryTint3 == partner.themePrimaryTint3
                        && this.themeSecondaryTint0 == partner.themeSecondaryTint0 && this.themeSecondaryTint1 == partner.themeSecondaryTint1 && this.themeSecondaryTint2 == partner.themeSecondaryTint2 && this.themeSecondaryTint3 == partner.themeSecondaryTint3
                        && this.themeToolbarBackgroundColor == partner.themeToolbarBackgroundColor && this.themeToolbarTintColor == partner.themeToolbarTintColor
                        && this.themeAccentColor == partner.themeAccentColor && this.themeAccentMediumColor == partner.themeAccentMediumColor && this.themeAccentLightColor == partner.themeAccentLightColor
                        && this.bottomBarBackgroundColor == partner.bottomBarBackgroundColor) {
                    return true;
                }
                // Some field differs. The && chain stops at the first mismatch, starting with
                // theme.
                return false;
            }
            return false;
        }
        return true;
    }

    // The colours the EPG grid, its time bar and its date picker read (ui/epg).
    public final int getColor() {
        // getColor and getCurrentBackgroundColor both return themeAccentColor, so they can only be
        // told apart by giving one of them another field.
        return this.themeAccentColor;
    }

    public final int getBackgroundColor() {
        return this.themeAppBackground;
    }

    /**
     * Shares themePrimaryTint1 with primaryTint1ThemeColor and getThemePrimaryTint1.
     */
    public final int getIndicatorColor() {
        return this.themePrimaryTint1;
    }

    public final int getDisabledTextColor() {
        return this.themePrimaryTint2;
    }

    /**
     * Shares themeSecondaryTint2 with getItemColor.
     */
    public final int getChannelBackgroundColor() {
        return this.themeSecondaryTint2;
    }

    public final int getEnabledBackgroundColor() {
        return this.themeSecondaryTint3;
    }

    public final int getCurrentBackgroundColor() {
        return this.themeAccentColor;
    }

    /**
     * Returns themeAccentMediumColor, which is primaryMedium when defaulted.
     */
    public final int getCurrentOverlayColor() {
        return this.themeAccentMediumColor;
    }

    // The sign-in screen's colours: provider buttons in the brand colour, method cards as filled cards.
    public final int getAuthButtonColor() {
        // The button colour and its text colour are palette fields, not derived ones, so the
        // button looks the same in light and dark modes.
        return this.primary;
    }

    public final int getAuthButtonTextColor() {
        return this.secondaryTint0;
    }

    /**
     * Unlike the button colours, the card's text and background come from derived slots and so
     * change with the theme mode when defaulted.
     */
    public final int getCardTextColor() {
        return this.themePrimaryTint0;
    }

    public final int getCardBackgroundColor() {
        return this.themeSecondaryTint3;
    }

    // Icons drawn on the theme background (the picker's chevron, search's icons) take the tint colour.
    public final int getIconTintColor() {
        // Returns the same field as getTextColor and getTintColor.
        return this.themePrimaryTint0;
    }

    // The colours the player's zapping list and fast-forward overlay read (ui/player, ui/views/player).
    public final int getSelectedItemColor() {
        // Shares themeAccentColor with the other accent accessors.
        return this.themeAccentColor;
    }

    /**
     * Shares themeSecondaryTint2 with getChannelBackgroundColor.
     */
    public final int getItemColor() {
        return this.themeSecondaryTint2;
    }

    /**
     * Returns secondaryTint0, not the themePrimaryTint0 that getTextColor returns. The two differ
     * whenever those fields hold different values.
     */
    public final int getPrimaryTextColor() {
        return this.secondaryTint0;
    }
}
