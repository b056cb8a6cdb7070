/*
 * Reports the audio or subtitle track a user picks to the player analytics tracker; the one shared
 * instance is the selection callback of the track picker opened from the audio and subtitle
 * button.
 */
package com.bradatra.android.mamo.ui.views.player;

import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.player2.track.TrackItem;
import com.google.android.exoplayer2.C;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AudioSubtitleSelectionAction extends Lambda<Unit> implements Function1<TrackItem, Unit> {
    public static final AudioSubtitleSelectionAction INSTANCE = new AudioSubtitleSelectionAction();

    AudioSubtitleSelectionAction() {
        super(1);
    }

    @Override
    public Unit invoke(TrackItem trackItem) {
        selectTrack(trackItem);
        return Unit.INSTANCE;
    }

    public final void selectTrack(TrackItem it) {
        // The reported name is the track language, or its label when the language is null; a track
        // with null language and label "English" is reported as "English".
        String language = it.getLanguage();

        if (language == null) {
            language = it.getLabel();
        }

        int trackType = it.getTrackType();

        // Any other type is not tracked.
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                PlayerTracker.INSTANCE.trackAudioSelected(language);
                break;
            // Text tracks are reported as subtitle choices.
            case C.TRACK_TYPE_TEXT:
                PlayerTracker.INSTANCE.trackSubtitlesSelected(language);
        }
    }
}
