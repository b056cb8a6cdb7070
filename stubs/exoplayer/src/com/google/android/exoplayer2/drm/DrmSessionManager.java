// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.DrmSessionManager (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import android.os.Looper;

/** Hands out DRM sessions for media that carries DrmInitData. */
public interface DrmSessionManager<T extends ExoMediaCrypto> {

  boolean canAcquireSession(DrmInitData drmInitData);

  DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

  void releaseSession(DrmSession<T> drmSession);
}
