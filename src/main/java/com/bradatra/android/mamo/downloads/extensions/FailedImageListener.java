/*
 * A Glide request listener that leaves successful loads to Glide and turns every failed load into
 * one call of the supplied no-argument callback, which loadImage uses to fall back to a cached
 * file.
 */
package com.bradatra.android.mamo.downloads.extensions;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

public final class FailedImageListener implements RequestListener<Drawable> {
    private final Function0<Unit> failedCallback;

    public FailedImageListener(Function0<Unit> failed) {
        Intrinsics.checkParameterIsNotNull(failed, "failed");
        failedCallback = failed;
    }

    @Override
    public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource) {
        // Returning false lets Glide hand the drawable to the target as usual.
        return false;
    }

    // Reports the failure as handled so the target is not notified.
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        failedCallback.invoke();
        return true;
    }
}
