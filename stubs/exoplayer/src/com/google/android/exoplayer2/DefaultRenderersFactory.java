// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * The renderers of a player: video, audio, text and metadata, in that order (as 2.7 builds them
 * without extensions), and the DrmSessionManager they open sessions with.
 */
public class DefaultRenderersFactory {

  public static final int EXTENSION_RENDERER_MODE_OFF = 0;
  public static final int EXTENSION_RENDERER_MODE_ON = 1;
  public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

  private final Context context;
  private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
  private final int extensionRendererMode;

  public DefaultRenderersFactory(Context context) {
    this(context, null, EXTENSION_RENDERER_MODE_OFF);
  }

  public DefaultRenderersFactory(Context context,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, int extensionRendererMode) {
    this.context = context;
    this.drmSessionManager = drmSessionManager;
    // The mode is stored and never read, so this stub builds no extension renderers for ON or
    // PREFER, which ExoPlayer's factory adds when extensions are present.
    this.extensionRendererMode = extensionRendererMode;
  }

  DrmSessionManager<FrameworkMediaCrypto> getDrmSessionManager() {
    return drmSessionManager;
  }

  int[] getRendererTrackTypes() {
    return new int[] {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA};
  }
}
