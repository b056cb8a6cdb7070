/*
 * Contract for caching a viewable's images locally and deleting one cached image by URL.
 */
package com.bradatra.android.mamo.downloads.images;

import com.bradatra.android.mamo.api.model.VideoViewable;

public interface ImageCache {
    void downloadImages(VideoViewable videoViewable);

    void deleteImage(String imageUrl);
}
