/*
 * Applies theme colors, corner radii and localized labels to Android views, taking a color-name
 * string and resolving it against the current theme. Every color setter passes the view's own
 * context and the string to resolveThemeColor, which matches the string against named string
 * resources and reads the matching color from ThemeHelper.getColors; label setters instead look
 * text up by label through StringResourcesKt. All setters are static and take the view first and
 * the value second, so they keep no state between calls; a color name that matches no resource
 * makes whichever setter received it throw.
 */
package com.bradatra.android.mamo.common.config;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.bradatra.android.mamo.common.R;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;

public final class ThemeColorBinder {

    /**
     * Compares the given name with the text of each color string resource in a fixed order and
     * returns the color of the first match. The theme's color set is fetched only inside the
     * matching branch, while a name that matches nothing costs all 32 resource lookups before the
     * exception. Because equals is called on themeColor, a null name throws NullPointerException
     * rather than the mapping error.
     */
    private static final int resolveThemeColor(Context context, String themeColor) {
        int color;

        // Each comparison reads the resource text from the context afresh, so the accepted names
        // follow the resources of the current configuration; the first equal one wins.
        if (themeColor.equals(context.getString(R.string.primary_color))) {
            // Primary
            color = ThemeHelper.getColors(context).primaryColor();

        } else if (themeColor.equals(context.getString(R.string.primary_medium_color))) {

            color = ThemeHelper.getColors(context).primaryMediumColor();

        } else if (themeColor.equals(context.getString(R.string.primary_light_color))) {

            color = ThemeHelper.getColors(context).primaryLightColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_color))) {
            // Secondary
            color = ThemeHelper.getColors(context).secondaryColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_medium_color))) {

            color = ThemeHelper.getColors(context).secondaryMediumColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_light_color))) {

            color = ThemeHelper.getColors(context).secondaryLightColor();

        } else if (themeColor.equals(context.getString(R.string.tertiary_color))) {
            // Tertiary
            color = ThemeHelper.getColors(context).tertiaryColor();

        } else if (themeColor.equals(context.getString(R.string.tertiary_medium_color))) {

            color = ThemeHelper.getColors(context).tertiaryMediumColor();

        } else if (themeColor.equals(context.getString(R.string.tertiary_light_color))) {

            color = ThemeHelper.getColors(context).tertiaryLightColor();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_0_color))) {
            // Primary tints
            color = ThemeHelper.getColors(context).primaryTint0Color();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_1_color))) {

            color = ThemeHelper.getColors(context).primaryTint1Color();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_2_color))) {

            color = ThemeHelper.getColors(context).primaryTint2Color();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_3_color))) {

            color = ThemeHelper.getColors(context).primaryTint3Color();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_0_color))) {
            // Secondary tints
            color = ThemeHelper.getColors(context).secondaryTint0Color();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_1_color))) {

            color = ThemeHelper.getColors(context).secondaryTint1Color();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_2_color))) {

            color = ThemeHelper.getColors(context).secondaryTint2Color();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_3_color))) {

            color = ThemeHelper.getColors(context).secondaryTint3Color();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_0_theme_color))) {
            // Primary theme tints
            color = ThemeHelper.getColors(context).primaryTint0ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_1_theme_color))) {

            color = ThemeHelper.getColors(context).primaryTint1ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_2_theme_color))) {

            color = ThemeHelper.getColors(context).primaryTint2ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.primary_tint_3_theme_color))) {

            color = ThemeHelper.getColors(context).primaryTint3ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_0_theme_color))) {
            // Secondary theme tints
            color = ThemeHelper.getColors(context).secondaryTint0ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_1_theme_color))) {

            color = ThemeHelper.getColors(context).secondaryTint1ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_2_theme_color))) {

            color = ThemeHelper.getColors(context).secondaryTint2ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.secondary_tint_3_theme_color))) {

            color = ThemeHelper.getColors(context).secondaryTint3ThemeColor();

        } else if (themeColor.equals(context.getString(R.string.toolbar_background_theme_color))) {
            // Toolbar
            color = ThemeHelper.getColors(context).toolbarBackgroundThemeColor();

        } else if (themeColor.equals(context.getString(R.string.toolbar_tint_theme_color))) {

            color = ThemeHelper.getColors(context).toolbarTintThemeColor();

        } else if (themeColor.equals(context.getString(R.string.accent_theme_color))) {
            // Accent
            color = ThemeHelper.getColors(context).accentThemeColor();

        } else if (themeColor.equals(context.getString(R.string.accent_theme_medium_color))) {

            color = ThemeHelper.getColors(context).accentThemeMediumColor();

        } else if (themeColor.equals(context.getString(R.string.accent_theme_light_color))) {

            color = ThemeHelper.getColors(context).accentThemeLightColor();

        } else if (themeColor.equals(context.getString(R.string.app_background_theme_color))) {
            // App background
            color = ThemeHelper.getColors(context).appBackgroundThemeColor();

        } else if (themeColor.equals(context.getString(R.string.bottom_bar_background_theme_color))) {
            // Bottom bar
            color = ThemeHelper.getColors(context).bottomBarBackgroundThemeColor();

        } else {
            // Reached only when none of the 32 names matches; callers get this exception, never a
            // default color.
            throw new IllegalStateException("Can't map color!");
        }

        return color;
    }

    // ------------------
    // Custom text values
    // ------------------

    public static final void setHintLabel(TextInputEditText receiver, String label) {
        Context context = receiver.getContext();
        // The label is a lookup key, not display text; whatever getStringByLabel returns becomes
        // the hint.
        String stringByLabel = StringResourcesKt.getStringByLabel(context, label);
        receiver.setHint((CharSequence) stringByLabel);
    }

    public static final void setHintLabel(TextInputLayout receiver, String label) {
        Context context = receiver.getContext();
        String stringByLabel = StringResourcesKt.getStringByLabel(context, label);
        receiver.setHint((CharSequence) stringByLabel);
    }

    // -------------------
    // Custom color values
    // -------------------

    public static final void setCardRadius(CardView receiver, float radius) {
        Context context = receiver.getContext();
        // When the brand turns rounded corners off, the requested radius is ignored: 8f becomes 0f
        // and the card is square, while with rounded corners on 8f is applied unchanged.
        if (!ThemeHelper.getThemeConfig(context).getBrand().getRoundedCorners()) {
            radius = 0.0f;
        }
        receiver.setRadius(radius);
    }

    /**
     * Only the card surface color is set; its corner radius is handled separately by
     * setCardRadius.
     */
    public static final void setCardColor(CardView receiver, String string) {
        Context context = receiver.getContext();
        int themeColor = resolveThemeColor(context, string);
        receiver.setCardBackgroundColor(themeColor);
    }

    /**
     * Thumb and progress drawable are tinted separately, each only if present, with the color
     * resolved once per drawable; SRC_IN keeps each drawable's shape and replaces its colors.
     */
    public static final void setSeekBarColor(AppCompatSeekBar receiver, String string) {
        Drawable thumb = receiver.getThumb();
        if (thumb != null) {
            Context context = receiver.getContext();
            thumb.setColorFilter(resolveThemeColor(context, string), PorterDuff.Mode.SRC_IN);
        }
        Drawable progressDrawable = receiver.getProgressDrawable();
        if (progressDrawable != null) {
            Context context2 = receiver.getContext();
            progressDrawable.setColorFilter(resolveThemeColor(context2, string), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Replaces the whole background with a plain ColorDrawable, so any shape, border or state list
     * the view had is lost; setBackgroundTint keeps the existing drawable instead.
     */
    public static final void setBackgroundColor(View receiver, String string) {
        Context context = receiver.getContext();
        int themeColor = resolveThemeColor(context, string);
        receiver.setBackground((Drawable) new ColorDrawable(themeColor));
    }

    public static final void setButtonTextColor(Button receiver, String string) {
        Context context = receiver.getContext();
        receiver.setTextColor(resolveThemeColor(context, string));
    }

    /**
     * Builds a two-entry ColorStateList whose entries hold the same resolved color, so the button
     * tint is the same in both listed states.
     */
    public static final void setCheckBoxTint(CheckBox receiver, String string) {
        int[][] states = new int[][] {new int[] {-android.R.attr.state_checkable},
                new int[] {android.R.attr.state_checked}};
        int[] colors = new int[2];
        Context context = receiver.getContext();
        colors[0] = resolveThemeColor(context, string);
        Context context2 = receiver.getContext();
        colors[1] = resolveThemeColor(context2, string);
        // The compat helper lets the tint list apply on platform versions that lack
        // CompoundButton.setButtonTintList.
        CompoundButtonCompat.setButtonTintList((CompoundButton) receiver, new ColorStateList(states, colors));

    }

    /**
     * ImageView.setColorFilter with only a color uses SRC_ATOP, so the image keeps its alpha and
     * takes the flat color.
     */
    public static final void setImageTint(ImageView receiver, String string) {
        Context context = receiver.getContext();
        receiver.setColorFilter(resolveThemeColor(context, string));
    }

    /**
     * Same visible result as setBackgroundColor, reached through the view's own
     * setBackgroundColor.
     */
    public static final void setLayoutBackgroundColor(LinearLayout receiver, String string) {
        Context context = receiver.getContext();
        int themeColor = resolveThemeColor(context, string);
        receiver.setBackgroundColor(themeColor);
    }

    /**
     * Covers both determinate and indeterminate drawables, so the bar is colored in either mode; a
     * drawable the bar lacks is skipped.
     */
    public static final void setProgressColor(ProgressBar receiver, String string) {
        Drawable progressDrawable = receiver.getProgressDrawable();
        if (progressDrawable != null) {
            Context context = receiver.getContext();
            progressDrawable.setColorFilter(resolveThemeColor(context, string), PorterDuff.Mode.SRC_IN);
        }
        Drawable indeterminateDrawable = receiver.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            Context context2 = receiver.getContext();
            indeterminateDrawable.setColorFilter(resolveThemeColor(context2, string), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * SRC_ATOP paints the color only where the background already has pixels, keeping its alpha.
     */
    public static final void setSpinnerTint(Spinner receiver, String string) {
        Drawable background = receiver.getBackground();
        Context context = receiver.getContext();
        background.setColorFilter(resolveThemeColor(context, string), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Background, thumb and track all receive the same resolved color with SRC_IN; the track is
     * skipped when the switch has none.
     */
    public static final void setSwitchColor(Switch receiver, String string) {
        Drawable background = receiver.getBackground();
        Context context = receiver.getContext();
        background.setColorFilter(resolveThemeColor(context, string), PorterDuff.Mode.SRC_IN);
        Drawable thumbDrawable = receiver.getThumbDrawable();
        Context context2 = receiver.getContext();
        thumbDrawable.setColorFilter(resolveThemeColor(context2, string), PorterDuff.Mode.SRC_IN);
        Drawable trackDrawable = receiver.getTrackDrawable();
        if (trackDrawable != null) {
            Context context3 = receiver.getContext();
            trackDrawable.setColorFilter(resolveThemeColor(context3, string), PorterDuff.Mode.SRC_IN);
        }
    }

    public static final void setTextColor(TextView receiver, String string) {
        Context context = receiver.getContext();
        receiver.setTextColor(resolveThemeColor(context, string));
    }

    // -------------------
    // Background tinting
    // -------------------

    public static final void setBackgroundTint(View receiver, String string) {
        // A view without a background is left untouched.
        Drawable background = receiver.getBackground();
        if (background != null) {
            Drawable drawable;
            // On API 21 and above the existing background is mutated and tinted. Below that, the
            // background is replaced first and then mutated.
            if (Build.VERSION.SDK_INT >= 21) {
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same background resource.
                drawable = receiver.getBackground().mutate();
            } else {
                // DrawableCompat.wrap returns a drawable on which setTint works on older
                // platforms; it is installed as the background before mutating so that the tinted
                // copy is the one drawn.
                receiver.setBackground(android.support.v4.graphics.drawable.DrawableCompat.wrap(background));
                drawable = receiver.getBackground().mutate();
            }
            Context context = receiver.getContext();
            android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, resolveThemeColor(context, string));
        }
    }

    /**
     * Colors only the label text; the box itself is tinted by setCheckBoxTint.
     */
    public static final void setCheckBoxTextColor(CheckBox receiver, String string) {
        Context context = receiver.getContext();
        receiver.setTextColor(resolveThemeColor(context, string));
    }

    public static final void setSwitchTextColor(Switch receiver, String string) {
        Context context = receiver.getContext();
        receiver.setTextColor(resolveThemeColor(context, string));
    }

    // -------------------
    // Custom text values
    // -------------------

    public static final void setTextLabel(TextView receiver, String label) {
        // As with the hints, label is a key passed to getStringByLabel, and its result replaces
        // the current text.
        Context context = receiver.getContext();
        String stringByLabel = StringResourcesKt.getStringByLabel(context, label);
        receiver.setText((CharSequence) stringByLabel);
    }
}
