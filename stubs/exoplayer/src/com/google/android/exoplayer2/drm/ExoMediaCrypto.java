// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.ExoMediaCrypto (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

/** The crypto object of an opened DRM session. */
public interface ExoMediaCrypto {

  boolean requiresSecureDecoderComponent(String mimeType);
}
