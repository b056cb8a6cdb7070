// Stand-in for Google Cast's com.google.android.gms.cast.MediaLoadOptions (play-services-cast is served by no registry).
package com.google.android.gms.cast;

/** How RemoteMediaClient.load starts the media: autoplay (default true) and the start position in ms. */
public class MediaLoadOptions {

  private final boolean autoplay;
  private final long playPosition;

  private MediaLoadOptions(boolean autoplay, long playPosition) {
    this.autoplay = autoplay;
    this.playPosition = playPosition;
  }

  public boolean getAutoplay() {
    return autoplay;
  }

  public long getPlayPosition() {
    return playPosition;
  }

  public static class Builder {
    private boolean autoplay = true;
    private long playPosition = 0L;

    public Builder setAutoplay(boolean autoplay) {
      this.autoplay = autoplay;
      return this;
    }

    public Builder setPlayPosition(long playPosition) {
      this.playPosition = playPosition;
      return this;
    }

    public MediaLoadOptions build() {
      return new MediaLoadOptions(autoplay, playPosition);
    }
  }
}
