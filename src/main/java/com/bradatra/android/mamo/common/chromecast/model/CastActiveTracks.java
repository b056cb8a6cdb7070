/*
 * An immutable pair of subtitle and audio language strings, either of which may be null, with
 * value equality, hashing and a readable string form over both.
 */
package com.bradatra.android.mamo.common.chromecast.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CastActiveTracks {

    private final String audioLanguage;
    private final String subtitleLanguage;


    public CastActiveTracks() {
        // Mask 3 sets both default bits, so the no-argument form leaves both languages null.
        this(null, null, 3, null);
    }

    public CastActiveTracks(String subtitleLanguage, String audioLanguage) {
        this.subtitleLanguage = subtitleLanguage;
        this.audioLanguage = audioLanguage;
    }

    public final String getAudioLanguage() {
        return audioLanguage;
    }

    public final String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    // Fills in the Kotlin default arguments selected by mask.
    public CastActiveTracks(String subtitleLanguage, String audioLanguage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects a null subtitle language and bit 2 a null audio language; for example,
        // mask 2 keeps the given subtitle language and drops the audio one.
        this((mask & 1) != 0 ? (String) null : subtitleLanguage, (mask & 2) != 0 ? (String) null : audioLanguage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CastActiveTracks) {
                CastActiveTracks castActiveTracks = (CastActiveTracks) obj;
                // Two instances are equal when both languages match, where null matches only null.
                if (Intrinsics.areEqual((Object) subtitleLanguage, (Object) castActiveTracks.subtitleLanguage)) {
                    String ownLanguage = audioLanguage;
                    String otherLanguage = castActiveTracks.audioLanguage;
                    if (ownLanguage != null) {
                        if (ownLanguage.equals(otherLanguage)) {
                            return true;
                        }
                    } else if (otherLanguage == null) {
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
        int i = 0;
        // The result is subtitleHash * 31 + audioHash, truncated to int, with null as 0; subtitle
        // "a" (97) and a null audio language give 3007.
        long hashCode = (subtitleLanguage != null ? (long) subtitleLanguage.hashCode() : 0) * 31;
        String str = audioLanguage;
        if (str != null) {
            i = str.hashCode();
        }
        return (int) hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CastActiveTracks(subtitleLanguage=");
        stringBuilder.append(subtitleLanguage);
        stringBuilder.append(", audioLanguage=");
        stringBuilder.append(audioLanguage);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
