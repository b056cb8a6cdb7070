package com.bradatra.android.mamo.ui.views.player;

import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.player2.track.TrackItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared callback for the audio/subtitle picker; it only reports the chosen track to analytics.
 */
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
        String language = it.getLanguage();

        // Tracks without a language are reported by their label.
        if (language == null) {
            language = it.getLabel();
        }

        int trackType = it.getTrackType();

        // Types follow the player's numbering: 1 audio, 3 text. Any other type is not tracked.
        switch (trackType) {
            case 1:
                PlayerTracker.INSTANCE.trackAudioSelected(language);
                break;
            case 3:
                PlayerTracker.INSTANCE.trackSubtitlesSelected(language);
        }
    }
}
