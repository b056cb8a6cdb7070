// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import java.io.IOException;

/** A fatal playback error; the cause is the source, renderer or unexpected error. */
public final class ExoPlaybackException extends Exception {

  public static final int TYPE_SOURCE = 0;
  public static final int TYPE_RENDERER = 1;
  public static final int TYPE_UNEXPECTED = 2;

  public final int type;
  public final int rendererIndex;

  public static ExoPlaybackException createForSource(IOException cause) {
    return new ExoPlaybackException(TYPE_SOURCE, cause, C.INDEX_UNSET);
  }

  public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
    return new ExoPlaybackException(TYPE_RENDERER, cause, rendererIndex);
  }

  static ExoPlaybackException createForUnexpected(RuntimeException cause) {
    return new ExoPlaybackException(TYPE_UNEXPECTED, cause, C.INDEX_UNSET);
  }

  private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
    super(cause);
    this.type = type;
    this.rendererIndex = rendererIndex;
  }

  public IOException getSourceException() {
    if (type != TYPE_SOURCE) {
      throw new IllegalStateException();
    }
    return (IOException) getCause();
  }

  /**
   * ExoPlayer's class also has getUnexpectedException; here a TYPE_UNEXPECTED cause is reached
   * only through getCause.
   */
  public Exception getRendererException() {
    if (type != TYPE_RENDERER) {
      throw new IllegalStateException();
    }
    return (Exception) getCause();
  }
}
