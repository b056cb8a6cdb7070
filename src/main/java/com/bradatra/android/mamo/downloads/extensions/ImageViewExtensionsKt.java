/*
 * Loads an image URL into an ImageView through Glide with a center crop and a cross-fade. If that
 * load fails, it falls back to the copy that ImageDownloader's file helper stored on disk under
 * the same URL. The local callback class captures the view and the URL, is wrapped in
 * FailedImageListener, and runs only on failure.
 */
package com.bradatra.android.mamo.downloads.extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bradatra.android.mamo.downloads.images.ImageDownloader;

public final class ImageViewExtensionsKt {
    public static final void loadImage(final ImageView $receiver, final String imageUrl) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");

        // A null URL leaves the view untouched and starts no request.
        if (imageUrl != null) {
            // Shows the locally cached copy when the remote image fails to load.
            class ImageLoadCallback extends Lambda<Unit> implements Function0<Unit> {
                ImageLoadCallback() {
                    super(0);
                }

                public final void setBitmap() {
                    ImageDownloader.ImageFileHelper imageFileHelper = ImageDownloader.fileHelper;
                    Context context = $receiver.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
                    Bitmap bitmap = imageFileHelper.loadBitmap(context, imageUrl);
                    // If no cached file exists or it cannot be decoded, the bitmap is null and the
                    // view is left as it is.
                    if (bitmap != null) $receiver.setImageBitmap(bitmap);
                }

                @Override
                public Unit invoke() {
                    setBitmap();
                    return Unit.INSTANCE;
                }
            }

            Glide
                    .with($receiver.getContext())
                    .load(imageUrl)
                    .listener(new FailedImageListener(new ImageLoadCallback()))
                    .apply(RequestOptions.centerCropTransform())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into($receiver);
        }
    }
}
