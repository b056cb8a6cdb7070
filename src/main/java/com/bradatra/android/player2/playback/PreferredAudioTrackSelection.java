package com.bradatra.android.player2.playback;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

/**
 * Track selector that selects audio tracks with the selection factory given at construction,
 * in place of the one passed in for the audio track selection.
 */
public final class PreferredAudioTrackSelection extends DefaultTrackSelector {
    /**
     * Same factory that the constructor hands to super; kept here because selectAudioTrack() replaces its own
     * factory argument with this one.
     */
    private final TrackSelection.Factory selectionFactory;

    public PreferredAudioTrackSelection(final TrackSelection.Factory selectionFactory) {
        super(selectionFactory);
        Intrinsics.checkParameterIsNotNull(selectionFactory, "selectionFactory");
        this.selectionFactory = selectionFactory;
    }

    /**
     * The selectionFactory argument is never used: every call goes to super with the factory given
     * at construction.
     */
    @Override
    protected TrackSelection selectAudioTrack(final TrackGroupArray groups,
                    final int[][] formatSupports,
                    final DefaultTrackSelector.Parameters params,
                    final TrackSelection.Factory selectionFactory)
            throws ExoPlaybackException {
        return super.selectAudioTrack(groups, formatSupports, params, this.selectionFactory);
    }
}
