/*
 * Declares two listener contracts around casting and defines no behaviour of its own.
 * ManagerCallbacks reports outcomes: stream start and stop, entitlement and authorization results,
 * errors, and playback requests that carry a token, a start position and active tracks.
 * PlaybackCallbacks issues commands: loading a stream, plain, blocked or with metadata, and play,
 * pause, position and seek.
 */
package com.bradatra.android.mamo.common.chromecast;

import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;

public interface CastCallbacks {

    public interface ManagerCallbacks {

        void onStreamStarted();

        void onStreamStopped();

        void onEntitlementResult(boolean granted, BlockedStreamMediaInfo blockedStreamMediaInfo);

        void onAuthorizationResult(boolean authorized, CastMetadata castMetadata);

        void onError(Integer errorCode, String message);

        /**
         * The start position is passed as a long beside the metadata and entitlement token, so a
         * request carries everything a load needs.
         */
        void onPlaybackRequested(CastMetadata castMetadata, String entitlementToken, long startPosition, CastActiveTracks activeTracks);
    }

    public interface PlaybackCallbacks {

        void loadStream(String contentId);

        /**
         * Blocked loads carry the decoded BlockedStreamMediaInfo alongside the content id.
         */
        void loadBlockedStream(String contentId, BlockedStreamMediaInfo blockedStreamMediaInfo);

        void loadStreamWithMetadata(String contentId, CastMetadata castMetadata);

        void play(CastMetadata castMetadata);

        void pause();

        long getPosition();

        void seekTo(long position);
    }
}
