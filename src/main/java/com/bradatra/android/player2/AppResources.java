/*
 * Each field holds the same int as the R field it copies. The nested Strings and Dimens classes
 * only group these constants and have no instances or behaviour.
 */
package com.bradatra.android.player2;

/**
 * The player's resources as its views name them; each is R's value.
 */
public final class AppResources {
    public static final class Strings {
        public static final int bitrate_high = R.string.bitrate_high;
        public static final int bitrate_low = R.string.bitrate_low;
        public static final int bitrate_medium = R.string.bitrate_medium;
    }

    public static final class Dimens {
        public static final int player_clock_thickness = R.dimen.player_clock_thickness;
    }
}
