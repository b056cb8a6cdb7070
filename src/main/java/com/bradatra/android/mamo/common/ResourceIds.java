/*
 * Gathers this module's resource ids into nested groups by kind, and each field copies the
 * matching R constant so views and helpers can refer to them through one class. Nothing is looked
 * up here: every value is still an id that must be resolved through Resources or a Context, and a
 * new resource needs its own entry here before it can be reached this way.
 */
package com.bradatra.android.mamo.common;

/**
 * This module's resources as its views and helpers name them; each is R's value.
 */
public final class ResourceIds {
    /**
     * These are ids of string resources; any format arguments are supplied when the string is
     * resolved, not here.
     */
    public static final class string {
        public static final int continue_watching_time_left = R.string.continue_watching_time_left;
        public static final int details_page_duration_h = R.string.details_page_duration_h;
        public static final int details_page_duration_h_min = R.string.details_page_duration_h_min;
        public static final int details_page_duration_min = R.string.details_page_duration_min;
        public static final int error_retry = R.string.error_retry;
        public static final int show_episode_label = R.string.show_episode_label;
        public static final int show_season_episode_label = R.string.show_season_episode_label;
        public static final int sixteennine_available_days = R.string.sixteennine_available_days;
        public static final int sixteennine_available_today = R.string.sixteennine_available_today;
        public static final int viewable_available_date = R.string.viewable_available_date;
        public static final int viewable_available_days = R.string.viewable_available_days;
        public static final int viewable_available_hours = R.string.viewable_available_hours;
    }

    /**
     * These are held as string resources, so resolving the two theme entries yields text, not a
     * color int.
     */
    public static final class Strings {
        public static final int error_unknown_error = R.string.error_unknown_error;
        public static final int primary_tint_0_theme_color = R.string.primary_tint_0_theme_color;
        public static final int secondary_tint_0_theme_color = R.string.secondary_tint_0_theme_color;
    }

    /**
     * Resolve it with a quantity, as getQuantityString does, which picks the plural form for that
     * count.
     */
    public static final class plurals {
        public static final int start_page_feature_show_seasons = R.plurals.start_page_feature_show_seasons;
    }

    public static final class LayoutRes {
        public static final int auth_button = R.layout.auth_button;
        public static final int video_web_activity = R.layout.video_web_activity;
    }

    public static final class IdRes {
        public static final int authButtonLoadingIndicator = R.id.authButtonLoadingIndicator;
        public static final int button = R.id.button;
        public static final int loadingPb = R.id.loadingPb;
        public static final int nonVideoLayout = R.id.nonVideoLayout;
        public static final int trailerTitleTv = R.id.trailerTitleTv;
        public static final int videoEnabledWebView = R.id.videoEnabledWebView;
        public static final int videoLayout = R.id.videoLayout;
    }

    public static final class DrawableRes {
        public static final int btn_primary = R.drawable.btn_primary;
    }

    public static final class AnimRes {
        public static final int slide_from_right = R.anim.slide_from_right;
        public static final int slide_to_right = R.anim.slide_to_right;
    }

    /**
     * These are ids, not sizes: Resources.getDimension or getDimensionPixelSize turns one into
     * pixels.
     */
    public static final class DimenRes {
        public static final int auth_button_corner_radius = R.dimen.auth_button_corner_radius;
        public static final int auth_button_stroke_width = R.dimen.auth_button_stroke_width;
        public static final int morph_view_queued_dot_radius = R.dimen.morph_view_queued_dot_radius;
    }

    public static final class StyleableRes {
        /**
         * This is the same array object as R's, not a copy. The two index fields below point into
         * the TypedArray obtained with it, for example reading index AuthButton_textCaps from that
         * TypedArray.
         */
        public static final int[] AuthButton = R.styleable.AuthButton;
        public static final int AuthButton_button_style = R.styleable.AuthButton_button_style;
        public static final int AuthButton_textCaps = R.styleable.AuthButton_textCaps;
    }
}
