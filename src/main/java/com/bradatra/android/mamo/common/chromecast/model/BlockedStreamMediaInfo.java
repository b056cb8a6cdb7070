/*
 * A value type for a playable id with its initial text and audio track languages. equals, hashCode
 * and toString each cover all three fields, in that order, so two instances holding the same three
 * strings, or nulls in the same places, compare equal and hash alike.
 */
package com.bradatra.android.mamo.common.chromecast.model;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedStreamMediaInfo {

    private String playableId;
    private String initialTextTrackLanguage;
    private String initialAudioTrackLanguage;

    public final String getInitialAudioTrackLanguage() {
        return initialAudioTrackLanguage;
    }

    public final String getInitialTextTrackLanguage() {
        return initialTextTrackLanguage;
    }

    public final String getPlayableId() {
        return playableId;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be this type and
        // match field by field, with a null matching only a null.
        if (this != obj) {
            if (obj instanceof BlockedStreamMediaInfo) {
                BlockedStreamMediaInfo blockedStreamMediaInfo = (BlockedStreamMediaInfo) obj;
                if (Intrinsics.areEqual((Object) playableId, (Object) blockedStreamMediaInfo.playableId)) {
                    // The text languages must match before the audio languages are compared; the
                    // first mismatch ends the check with false.
                    if ((Intrinsics.areEqual((Object) initialTextTrackLanguage, (Object) blockedStreamMediaInfo.initialTextTrackLanguage) ? 1 : null) != null) {
                        String ownLanguage = initialAudioTrackLanguage;
                        String otherLanguage = blockedStreamMediaInfo.initialAudioTrackLanguage;
                        if (ownLanguage != null) {
                            if (ownLanguage.equals(otherLanguage)) {
                                return true;
                            }
                        } else if (otherLanguage == null) {
                            return true;
                        }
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
        int i = 0;
        // The hash is ((playableHash * 31) + textHash) * 31 + audioHash, with null counting as 0
        // and int overflow wrapping before each widening. For example, playableId "a" (hash 97)
        // with two null languages gives 97 * 31 * 31 = 93217.
        long hashCode = (long) ((str != null ? str.hashCode() : 0) * 31);
        str = initialTextTrackLanguage;
        hashCode = (long) (((int) hashCode + (str != null ? str.hashCode() : 0)) * 31);
        String audioLanguage = initialAudioTrackLanguage;
        if (audioLanguage != null) {
            i = audioLanguage.hashCode();
        }
        return (int) hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BlockedStreamMediaInfo(playableId=");
        stringBuilder.append(playableId);
        stringBuilder.append(", initialTextTrackLanguage=");
        stringBuilder.append(initialTextTrackLanguage);
        stringBuilder.append(", ");
        stringBuilder.append("initialAudioTrackLanguage=");
        stringBuilder.append(initialAudioTrackLanguage);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
