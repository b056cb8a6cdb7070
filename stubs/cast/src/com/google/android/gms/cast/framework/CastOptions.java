// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastOptions (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/** The receiver app id and the media options the app gives the framework. */
public class CastOptions {

  private final String receiverApplicationId;
  private final CastMediaOptions castMediaOptions;

  private CastOptions(String receiverApplicationId, CastMediaOptions castMediaOptions) {
    this.receiverApplicationId = receiverApplicationId;
    this.castMediaOptions = castMediaOptions;
  }

  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  public CastMediaOptions getCastMediaOptions() {
    return castMediaOptions;
  }

  public static final class Builder {
    private String receiverApplicationId = "";
    private CastMediaOptions castMediaOptions = new CastMediaOptions.Builder().build();

    public Builder setReceiverApplicationId(String receiverApplicationId) {
      this.receiverApplicationId = receiverApplicationId;
      return this;
    }

    public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
      this.castMediaOptions = castMediaOptions;
      return this;
    }

    public CastOptions build() {
      return new CastOptions(receiverApplicationId, castMediaOptions);
    }
  }
}
