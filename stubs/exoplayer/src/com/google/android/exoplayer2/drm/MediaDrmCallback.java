// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.MediaDrmCallback (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** Sends key and provisioning requests to the servers. */
public interface MediaDrmCallback {

  byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception;

  byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;
}
