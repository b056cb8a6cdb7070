// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.text.TextOutput (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.text;

import java.util.List;

/** Receives the subtitle cues to show. */
public interface TextOutput {

  void onCues(List<Cue> cues);
}
