// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.ImagePicker (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

/** Picks which of the media's images a Cast UI place shows; by default the first one. */
public class ImagePicker {

  public static final int IMAGE_TYPE_UNKNOWN = 0;
  public static final int IMAGE_TYPE_NOTIFICATION_THUMBNAIL = 1;
  public static final int IMAGE_TYPE_LOCK_SCREEN_BACKGROUND = 2;
  public static final int IMAGE_TYPE_MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND = 3;
  public static final int IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL = 4;
  public static final int IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND = 5;

  public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
    if (mediaMetadata == null || !mediaMetadata.hasImages()) {
      return null;
    }
    List<WebImage> images = mediaMetadata.getImages();
    return images.get(0);
  }
}
