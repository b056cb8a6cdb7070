// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.decoder.DecoderCounters (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.decoder;

/** Counts of a renderer's decoder work (the stand-in decodes nothing, so they stay 0). */
public final class DecoderCounters {

  public int decoderInitCount;
  public int decoderReleaseCount;
  public int inputBufferCount;
  public int renderedOutputBufferCount;
  public int skippedOutputBufferCount;
  public int droppedBufferCount;
  public int maxConsecutiveDroppedBufferCount;

  public synchronized void ensureUpdated() {}
}
