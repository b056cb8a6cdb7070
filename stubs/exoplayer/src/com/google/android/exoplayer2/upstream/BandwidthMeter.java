// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.upstream.BandwidthMeter (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.upstream;

/** Estimates the available bandwidth. */
public interface BandwidthMeter {

  /** Told of each bandwidth sample. */
  interface EventListener {
    void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
  }

  long NO_ESTIMATE = -1;

  /** The estimate in bits per second, or NO_ESTIMATE. */
  long getBitrateEstimate();
}
