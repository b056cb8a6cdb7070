package com.bradatra.android.player2.playback;

import c.f.b.j;

import com.google.android.exoplayer2.h.p;
import com.google.android.exoplayer2.j.c_2;
import com.google.android.exoplayer2.j.f_2;

/**
 * Track selector that selects audio tracks with the selection factory given at construction,
 * in place of the one passed in for the audio track selection.
 */
public final class PreferredAudioTrackSelection extends c_2 {
    /**
     * Same factory that the constructor hands to super; kept here because a() replaces its own
     * factory argument with this one.
     */
    private final f_2.a_2 selectionFactory;

    public PreferredAudioTrackSelection(final f_2.a_2 selectionFactory) {
        super(selectionFactory);
        j.b(selectionFactory, "selectionFactory");
        this.selectionFactory = selectionFactory;
    }

    /**
     * The selectionFactory argument is never used: every call goes to super with the factory given
     * at construction.
     */
    @Override
    protected f_2 a(final p groups,
                    final int[][] formatSupports,
                    final c_2.c_3 params,
                    final f_2.a_2 selectionFactory)
            throws com.google.android.exoplayer2.f_2 {
        return super.a(groups, formatSupports, params, this.selectionFactory);
    }
}
