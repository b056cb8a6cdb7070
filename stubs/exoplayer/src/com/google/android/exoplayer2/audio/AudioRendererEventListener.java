// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.audio.AudioRendererEventListener (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Told of the audio renderer's events. */
public interface AudioRendererEventListener {

  void onAudioEnabled(DecoderCounters counters);

  void onAudioSessionId(int audioSessionId);

  void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs,
      long initializationDurationMs);

  void onAudioInputFormatChanged(Format format);

  void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  void onAudioDisabled(DecoderCounters counters);
}
