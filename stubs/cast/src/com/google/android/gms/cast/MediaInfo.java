// Stand-in for Google Cast's com.google.android.gms.cast.MediaInfo (play-services-cast is served by no registry).
package com.google.android.gms.cast;

import org.json.JSONObject;

/** The media a sender asks the receiver to load: content id, type, stream type, metadata and custom data. */
public class MediaInfo {

  public static final int STREAM_TYPE_INVALID = -1;
  public static final int STREAM_TYPE_NONE = 0;
  public static final int STREAM_TYPE_BUFFERED = 1;
  public static final int STREAM_TYPE_LIVE = 2;

  private final String contentId;
  private int streamType = STREAM_TYPE_INVALID;
  private String contentType;
  private MediaMetadata metadata;
  private JSONObject customData;

  MediaInfo(String contentId) {
    if (contentId == null) {
      throw new IllegalArgumentException("content ID cannot be null");
    }
    this.contentId = contentId;
  }

  public String getContentId() {
    return contentId;
  }

  public int getStreamType() {
    return streamType;
  }

  public String getContentType() {
    return contentType;
  }

  public MediaMetadata getMetadata() {
    return metadata;
  }

  public JSONObject getCustomData() {
    return customData;
  }

  public static class Builder {
    private final MediaInfo mediaInfo;

    public Builder(String contentId) {
      if (contentId == null || contentId.isEmpty()) {
        throw new IllegalArgumentException("Content ID cannot be empty");
      }
      mediaInfo = new MediaInfo(contentId);
    }

    public Builder setStreamType(int streamType) {
      if (streamType < STREAM_TYPE_INVALID || streamType > STREAM_TYPE_LIVE) {
        throw new IllegalArgumentException("invalid stream type");
      }
      mediaInfo.streamType = streamType;
      return this;
    }

    public Builder setContentType(String contentType) {
      mediaInfo.contentType = contentType;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      mediaInfo.metadata = metadata;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      mediaInfo.customData = customData;
      return this;
    }

    /** Fails like the real library when no content type or stream type was set. */
    public MediaInfo build() {
      if (mediaInfo.contentType == null || mediaInfo.contentType.isEmpty()) {
        throw new IllegalArgumentException("content type cannot be null or empty");
      }
      if (mediaInfo.streamType == STREAM_TYPE_INVALID) {
        throw new IllegalArgumentException("a valid stream type must be specified");
      }
      return mediaInfo;
    }
  }
}
