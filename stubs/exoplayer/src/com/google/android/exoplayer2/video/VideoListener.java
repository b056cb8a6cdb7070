// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.video.VideoListener (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.video;

/** Told of the video size and of the first rendered frame. */
public interface VideoListener {

  void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
      float pixelWidthHeightRatio);

  void onRenderedFirstFrame();
}
