/*
 * Rx success action that hands the media qualities resolved by DashSegmentResolver to a Kotlin
 * function callback, which continues quality selection in AssetDownloader.
 */
package com.bradatra.android.downloader;

import com.bradatra.android.downloader.dash.MediaQuality;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

import java.util.List;

final class MediaQualitiesSubscriber<T> implements Action1<List<MediaQuality>> {
    final Function1 callback;

    MediaQualitiesSubscriber(Function1 callback) {
        this.callback = callback;
    }

    public final void call(List<MediaQuality> mediaQualities) {
        this.callback.invoke(mediaQualities);
    }
}
