/*
 * Defines the three track-picker tabs: subtitle, audio and quality. Each constant carries a type
 * string, a view id and a header string resource, and plain getters expose them.
 */
package com.bradatra.android.mamo.ui.views.player;

import com.bradatra.aliceoid.R;

public enum TrackTab {
    SUBTITLE("subtitle", R.id.trackPickerTabSubtitle, R.string.track_subtitles_header),
    AUDIO("audio", R.id.trackPickerTabAudio, R.string.track_audio_header),
    QUALITY("quality", R.id.trackPickerTabQuality, R.string.track_video_header);

    private final String type;
    private final int id;
    private final int titleRes;

    TrackTab(String type, int id, int titleRes) {
        this.type = type;
        this.id = id;
        this.titleRes = titleRes;
    }

    public final String getType() {
        return type;
    }

    public final int getId() {
        return id;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
