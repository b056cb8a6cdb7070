// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.util.Assertions (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.util;

/** Argument and state checks. */
public final class Assertions {

  private Assertions() {}

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
