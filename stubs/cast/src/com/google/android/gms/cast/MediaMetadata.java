// Stand-in for Google Cast's com.google.android.gms.cast.MediaMetadata (play-services-cast is served by no registry).
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Title, subtitle and images of the media sent to the receiver. */
public class MediaMetadata {

  public static final int MEDIA_TYPE_GENERIC = 0;
  public static final int MEDIA_TYPE_MOVIE = 1;
  public static final int MEDIA_TYPE_TV_SHOW = 2;

  public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
  public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

  private final int mediaType;
  private final Map<String, String> strings = new HashMap<>();
  private final List<WebImage> images = new ArrayList<>();

  public MediaMetadata() {
    this(MEDIA_TYPE_GENERIC);
  }

  public MediaMetadata(int mediaType) {
    this.mediaType = mediaType;
  }

  public int getMediaType() {
    return mediaType;
  }

  /**
   * Only null and empty keys are rejected in this stub, while Google Cast's MediaMetadata also
   * throws IllegalArgumentException when the key names a predefined field that is not
   * String-typed.
   */
  public void putString(String key, String value) {
    if (key == null || key.isEmpty()) {
      throw new IllegalArgumentException("null and empty keys are not allowed");
    }
    strings.put(key, value);
  }

  public String getString(String key) {
    return strings.get(key);
  }

  public void addImage(WebImage image) {
    images.add(image);
  }

  public List<WebImage> getImages() {
    return images;
  }

  public boolean hasImages() {
    return !images.isEmpty();
  }
}
