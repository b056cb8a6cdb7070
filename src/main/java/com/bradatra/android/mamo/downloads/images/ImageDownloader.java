/*
 * Caches a viewable's header and poster images as JPEG files under the app's external media/images
 * directory, and deletes them by URL. ImageFileHelper maps each URL to a file named by the
 * URL-encoded URL, so writing, reading back through loadBitmap and deleting all resolve to the
 * same path. Glide fetches each bitmap asynchronously and BitmapFileWriter writes it when it is
 * ready, so downloadImages returns before the files exist. When external storage is unavailable
 * the directory is null: caching and deleting do nothing and loadBitmap returns null.
 */
package com.bradatra.android.mamo.downloads.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.common.extensions.LoggingExtensionsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ImageDownloader implements ImageCache {
    /**
     * The single helper instance, shared statically so that code without an ImageDownloader can
     * read cached files.
     */
    public static final ImageFileHelper fileHelper = new ImageFileHelper();
    private final Context context;

    public ImageDownloader(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * A Glide target that saves the delivered bitmap to a fixed path at full JPEG quality; a
     * failed write is logged and otherwise ignored.
     */
    public static final class BitmapFileWriter extends SimpleTarget<Bitmap> {
        private final String filePath;

        public BitmapFileWriter(String imageFilePath) {
            Intrinsics.checkParameterIsNotNull(imageFilePath, "imageFilePath");
            filePath = imageFilePath;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Intrinsics.checkParameterIsNotNull(resource, "resource");
            try {
                FileOutputStream out = new FileOutputStream(
                        filePath);
                resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                Logger.warnException("DownloadBitmapTask", e);
            }
        }
    }

    // Stores the image in the image directory unless it is already there.
    private void cacheImage(String imageUrl) {
        File imageDirectory = fileHelper.imageDirectory(context);
        if (imageDirectory != null) {
            if (!imageDirectory.exists()) {
                // mkdir creates only the last level, which is enough because getExternalFilesDir
                // creates the media directory itself.
                imageDirectory.mkdir();
            }

            File imageFile = fileHelper.imageFileFor(context, imageUrl);
            // An existing file is kept, so repeated calls for the same URL start no new request.
            if (imageFile != null && !imageFile.exists()) {
                RequestBuilder<Bitmap> glide =
                        Glide.with(context)
                                .asBitmap()
                                .load(imageUrl);
                String path = imageFile.getPath();
                Intrinsics.checkExpressionValueIsNotNull((Object) path, "imageFile.path");
                glide.into(new BitmapFileWriter(path));
            }
        }
    }

    public static final class ImageFileHelper {
        private ImageFileHelper() {
        }

        public Bitmap loadBitmap(Context context, String imageUrl) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
            File imageFile = imageFileFor(context, imageUrl);
            if (imageFile != null && imageFile.exists()) {
                return BitmapFactory.decodeFile(imageFile.getPath());
            } else {
                return null;
            }
        }

        private File imageDirectory(Context context) {
            File externalDirectory = context.getExternalFilesDir("media");
            if (externalDirectory != null) {
                return new File(externalDirectory.getPath() + "/images");
            } else {
                return null;
            }
        }

        private File imageFileFor(Context context, String imageUrl) {
            try {
                File imageDirectory = imageDirectory(context);
                if (imageDirectory != null) {
                    String encodedUrl =
                            URLEncoder.encode(imageUrl, "utf-8");
                    return new File(imageDirectory.getPath() + "/" + encodedUrl);
                } else {
                    return null;
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this path is not expected to run;
                // rethrow exists only to satisfy the compiler.
                throw ImageFileHelper.<RuntimeException>rethrow(e);
            }
        }

        // Throws the given exception unchanged without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    public void downloadImages(VideoViewable videoViewable) {
        Intrinsics.checkParameterIsNotNull(videoViewable, "videoViewable");
        LoggingExtensionsKt.logDebug(this, "downloading images for movie: " + videoViewable.getTitle());

        String imageUrl = videoViewable.getHeaderImage();
        Intrinsics.checkExpressionValueIsNotNull((Object) imageUrl, "videoViewable.headerImage");
        // The header image is cached first and the poster second; a null URL from either getter
        // fails the check just before its cacheImage call.
        cacheImage(imageUrl);

        String posterImageUrl;
        // An episode takes the poster of its show rather than its own.
        if (videoViewable instanceof Episode) {
            Episode it = (Episode) videoViewable;
            Show show = it.getShow();
            Intrinsics.checkExpressionValueIsNotNull((Object) show, "show");
            posterImageUrl = show.getPoster();
        } else {
            posterImageUrl = videoViewable.getPoster();
        }

        Intrinsics.checkExpressionValueIsNotNull((Object) posterImageUrl, "with(videoViewable) {\n  …ter else poster\n        }");
        cacheImage(posterImageUrl);
    }

    @Override
    public void deleteImage(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        File imageFile = ImageDownloader.fileHelper.imageFileFor(context, imageUrl);
        if (imageFile != null) {
            // The file is removed right away.
            imageFile.delete();
        }
    }
}
