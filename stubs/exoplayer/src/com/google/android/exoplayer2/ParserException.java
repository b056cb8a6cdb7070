// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ParserException (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import java.io.IOException;

/** Thrown when media (here: a DASH manifest) cannot be parsed. */
public class ParserException extends IOException {

  public ParserException() {
    super();
  }

  public ParserException(String message) {
    super(message);
  }

  public ParserException(Throwable cause) {
    super(cause);
  }

  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }
}
