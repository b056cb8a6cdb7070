// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.upstream;

/** Told when a data source starts, moves bytes and ends a transfer. */
public interface TransferListener<S> {

  void onTransferStart(S source, DataSpec dataSpec);

  void onBytesTransferred(S source, int bytesTransferred);

  void onTransferEnd(S source);
}
