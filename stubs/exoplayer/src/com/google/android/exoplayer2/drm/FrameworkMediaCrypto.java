// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.FrameworkMediaCrypto (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

/** The framework's crypto object; the stand-in decodes nothing, so it holds only the session id. */
public final class FrameworkMediaCrypto implements ExoMediaCrypto {

  private final byte[] sessionId;

  FrameworkMediaCrypto(byte[] sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  public boolean requiresSecureDecoderComponent(String mimeType) {
    // Always false in this stub; ExoPlayer asks the framework MediaCrypto whether the mime type
    // needs a secure decoder.
    return false;
  }
}
