package com.bradatra.android.ads.api;

import com.bradatra.android.player.api.AdsListener;

/**
 * The ads of one playable, driven by the content player's events: the ads response arrives, the
 * pre-roll is asked for, content plays, pauses and ends.
 */
public interface AdsController extends AdsListener {
}
