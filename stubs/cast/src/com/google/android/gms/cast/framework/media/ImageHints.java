// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.ImageHints (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework.media;

/** What an ImagePicker is asked an image for: the ImagePicker.IMAGE_TYPE_* place and its size in pixels. */
public class ImageHints {

  private final int type;
  private final int widthInPixels;
  private final int heightInPixels;

  public ImageHints(int type, int widthInPixels, int heightInPixels) {
    this.type = type;
    this.widthInPixels = widthInPixels;
    this.heightInPixels = heightInPixels;
  }

  public int getType() {
    return type;
  }

  public int getWidthInPixels() {
    return widthInPixels;
  }

  public int getHeightInPixels() {
    return heightInPixels;
  }
}
