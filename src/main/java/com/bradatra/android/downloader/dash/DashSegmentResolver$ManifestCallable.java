/*
 * Wraps a PreFlightResponse so that Rx fromCallable can load its manifest lazily. call() delegates
 * to loadSegments, which asks the shared resolver for the video quality list and lets any
 * IOException escape undeclared.
 */
package com.bradatra.android.downloader.dash;

import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.List;
import java.util.concurrent.Callable;

final class DashSegmentResolver$ManifestCallable implements Callable {
    final PreFlightResponse response;

    DashSegmentResolver$ManifestCallable(PreFlightResponse response) {
        super();
        this.response = response;
    }

    public final List loadSegments() {
        return DashSegmentResolver.parsePlaylistOf(DashSegmentResolver.INSTANCE, this.response);
    }

    @Override
    public Object call() {
        return this.loadSegments();
    }
}
