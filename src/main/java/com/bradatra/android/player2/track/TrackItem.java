/*
 * Immutable value describing one selectable track: its type, group and track indices, a display
 * label and an optional language. Equality and hashing cover all five fields, which lets the
 * adapter treat an entry built separately but with the same values as the active one.
 */
package com.bradatra.android.player2.track;

import kotlin.jvm.internal.Intrinsics;

public final class TrackItem {
    private final int trackType;
    private final int groupIndex;
    private final int trackIndex;
    private final String label;
    /**
     * May be null, unlike label; the picker's added rows pass null here.
     */
    private final String language;

    public TrackItem(int trackType, int groupIndex, int trackIndex, String label, String language) {
        Intrinsics.checkParameterIsNotNull(label, "label");
        this.trackType = trackType;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.label = label;
        this.language = language;
    }

    public final int getTrackType() {
        return trackType;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }

    public final int getTrackIndex() {
        return trackIndex;
    }

    public final String getLabel() {
        return label;
    }

    public final String getLanguage() {
        return language;
    }

    public boolean equals(Object other) {
        // Same instance is equal at once; otherwise all five fields must match, and areEqual
        // counts two null languages as equal.
        if (this != other) {
            if (other instanceof TrackItem) {
                TrackItem that = (TrackItem) other;
                if (trackType == that.trackType && groupIndex == that.groupIndex && trackIndex == that.trackIndex && Intrinsics.areEqual(label, that.label) && Intrinsics.areEqual(language, that.language)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Fields are folded in order with multiplier 31, a null string adding 0. Example: type 1,
        // group 0, track 2, both strings null gives 1, 31, 963, 29853, then 925443.
        int result = trackType;
        result = result * 31 + groupIndex;
        result = result * 31 + trackIndex;
        result = result * 31;
        String lbl = label;
        // The cast to long and back to int leaves the string's hash unchanged.
        result += (int)(lbl != null ? (long)lbl.hashCode() : 0L);
        result *= 31;
        String lng = language;
        result += (int)(lng != null ? (long)lng.hashCode() : 0L);
        return result;
    }

    public String toString() {
        return "TrackItem(trackType=" + trackType + ", groupIndex=" + groupIndex + ", trackIndex=" + trackIndex + ", label=" + label + ", language=" + language + ")";
    }
}
