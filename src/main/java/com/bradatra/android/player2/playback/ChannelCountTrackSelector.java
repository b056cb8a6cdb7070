/*
 * Replaces ExoPlayer's own track choice with fixed picks, so nothing switches tracks during
 * playback. Video always gets a caller-given format index in the first video group. Audio keeps
 * whichever group the default selector prefers, but narrows it to the lowest-bitrate format in
 * that group.
 */
package com.bradatra.android.player2.playback;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelCountTrackSelector extends DefaultTrackSelector {

    /**
     * Index of the video format within group 0; selectVideoTrack returns it for every selection.
     */
    private final int representationIndex;

    public ChannelCountTrackSelector(int representationIndex) {
        super(new FixedTrackSelection.Factory());
        this.representationIndex = representationIndex;
    }

    // Orders the formats of the group by descending bitrate and returns the index of the last one
    private int findTrackIndex(TrackGroup trackGroup) {
        List<Format> formats = new ArrayList<>();
        for (int index = 0; index < trackGroup.length; index++) {
            formats.add(trackGroup.getFormat(index));
        }
        // The sort is descending, so the last element has the lowest bitrate; for example,
        // bitrates 800, 200, 500 sort to 800, 500, 200, and index 1 is returned. The sort is
        // stable, so among equal lowest bitrates the one latest in group order wins.
        Collections.sort(formats, (first, second) -> Integer.compare(second.bitrate, first.bitrate));
        return trackGroup.indexOf(formats.get(formats.size() - 1));
    }

    @Override
    protected TrackSelection selectVideoTrack(RendererCapabilities currentSelection,
                                              TrackGroupArray groups,
                                              int[][] formatSupport,
                                              DefaultTrackSelector.Parameters params,
                                              TrackSelection.Factory mixedMimeTypeAdaptationSupport) {
        // Format support, capabilities and parameters are ignored: group 0 and the stored index
        // are used as they are.
        return new FixedTrackSelection(groups.get(0), representationIndex);
    }

    @Override
    protected TrackSelection selectAudioTrack(TrackGroupArray groups,
                                              int[][] formatSupport,
                                              DefaultTrackSelector.Parameters params,
                                              TrackSelection.Factory override) throws ExoPlaybackException {

        // Let the default selection pick the audio group
        TrackSelection selection = super.selectAudioTrack(groups, formatSupport, params, null);
        // If the base selector chose no audio group, no audio track is selected at all.
        if (selection == null) {
            return null;
        }

        TrackGroup trackGroup = selection.getTrackGroup();

        int trackIndex = findTrackIndex(trackGroup);

        // Then select it
        return new FixedTrackSelection(trackGroup, trackIndex);
    }

    public final int getRepresentationIndex() {
        return representationIndex;
    }
}
