// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.util.Clock (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

/** A source of elapsed real time. DEFAULT reads SystemClock (which Robolectric's looper drives). */
public interface Clock {

  Clock DEFAULT = new Clock() {
    @Override
    public long elapsedRealtime() {
      return SystemClock.elapsedRealtime();
    }
  };

  long elapsedRealtime();
}
