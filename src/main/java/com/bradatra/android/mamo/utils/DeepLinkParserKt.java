package com.bradatra.android.mamo.utils;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeepLinkParserKt {

    /**
     * Parses a path of the form watch/vod/viewable-id or watch/play/viewable-id.
     * An optional playable identifier may be appended after the viewable identifier,
     * e.g. watch/vod/viewable-id/playable-id
     *
     * @return ViewableDeepLink if the path can be parsed, otherwise null
     */
    public static final ViewableDeepLink parseViewableDeepLink(Uri receiver$0) {
        List segments = receiver$0.getPathSegments();

        String firstSegment = (String) CollectionsKt.firstOrNull((List) segments);
        // Any first segment other than watch yields null.
        if (!Intrinsics.areEqual(firstSegment, "watch")) {
            return null;
        }
        String secondSegment = (String) CollectionsKt.getOrNull((List) segments, 1);
        // The second segment must be exactly vod or play; these two are treated alike.
        if (!Intrinsics.areEqual(secondSegment, "vod") && !Intrinsics.areEqual(secondSegment, "play")) {
            return null;
        }
        String viewableId = (String) CollectionsKt.getOrNull((List) segments, 2);
        // The viewable id is required; segments after the fourth are ignored.
        if (viewableId == null) {
            return null;
        }

        String playableId = (String) CollectionsKt.getOrNull((List) segments, 3);
        return new ViewableDeepLink(viewableId, playableId);
    }

}
