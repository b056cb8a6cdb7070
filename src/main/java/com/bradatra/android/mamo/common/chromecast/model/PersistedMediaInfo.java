/*
 * An immutable record of a playable id and a stream position in milliseconds, with value equality
 * and hashing over both.
 */
package com.bradatra.android.mamo.common.chromecast.model;

import kotlin.jvm.internal.Intrinsics;

public final class PersistedMediaInfo {

    private final String playableId;
    private final long streamPositionMs;

    public PersistedMediaInfo(String playableId, long streamPositionMs) {
        // A null playable id throws here; the position accepts any long, including negative
        // values.
        Intrinsics.checkParameterIsNotNull(playableId, "playableId");
        this.playableId = playableId;
        this.streamPositionMs = streamPositionMs;
    }

    public final long getStreamPositionMs() {
        return streamPositionMs;
    }

    public final String getPlayableId() {
        return playableId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersistedMediaInfo) {
                PersistedMediaInfo persistedMediaInfo = (PersistedMediaInfo) obj;
                if (Intrinsics.areEqual((Object) playableId, (Object) persistedMediaInfo.playableId)) {
                    // Positions must match exactly, so the same item saved at a different
                    // millisecond is a different value.
                    if ((streamPositionMs == persistedMediaInfo.streamPositionMs ? 1 : 0) != 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = playableId;
        long hashCode = (long) ((str != null ? str.hashCode() : 0) * 31);
        // The position's upper and lower 32 bits are XORed, added to playableHash * 31 and
        // truncated to int. For example, "a" (97) at 5000 ms gives 3007 + 5000 = 8007.
        return (int) (hashCode + (streamPositionMs ^ (streamPositionMs >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PersistedMediaInfo(playableId=");
        stringBuilder.append(playableId);
        stringBuilder.append(", streamPositionMs=");
        stringBuilder.append(streamPositionMs);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
