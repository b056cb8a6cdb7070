// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.KeysExpiredException (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

/** The licence's keys have expired. */
public final class KeysExpiredException extends Exception {
}
