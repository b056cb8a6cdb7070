/*
 * Holds two immutable playback flags: whether seeking is available, as a ScrubberState, and
 * whether pause is allowed. It is made Parcelable through PaperParcel. Parceling is delegated:
 * CREATOR comes from PaperParcelBroadcastMetadata, and writeToParcel goes through
 * PaperParcelable.DefaultImpls, so the field order on the wire is defined in that class. Equality
 * and hashing cover both fields, so instances behave as value objects.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class BroadcastMetadata implements PaperParcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Android finds this static field by name when it recreates instances from a Parcel, so it
     * must stay public and keep the name CREATOR.
     */
    public static final Parcelable.Creator<BroadcastMetadata> CREATOR = PaperParcelBroadcastMetadata.CREATOR;

    /**
     * Can be null when the two-argument constructor is used; equals and hashCode both accept a
     * null value here.
     */
    private final ScrubberState seekAvailability;

    private final boolean pauseAvailable;

    public BroadcastMetadata(ScrubberState seekAvailability, boolean pauseAvailable) {
        this.seekAvailability = seekAvailability;
        this.pauseAvailable = pauseAvailable;
    }

    /**
     * Passes mask 3, which applies both defaults: seekAvailability becomes ENABLED and
     * pauseAvailable becomes true, whatever the literal arguments say.
     */
    public BroadcastMetadata() {
        this(null, false, 3, null);
    }

    /**
     * Bit 1 of flags replaces seekAvailability with ENABLED, and bit 2 replaces the pause flag
     * with true; cleared bits keep the given argument. For example, flags 2 with (null, false)
     * gives a null seekAvailability and true. The marker argument is never read.
     */
    public BroadcastMetadata(ScrubberState seekAvailability, boolean isPauseAvailable, int flags,
            DefaultConstructorMarker defaultConstructorMarker) {
        this((flags & 1) != 0 ? ScrubberState.ENABLED : seekAvailability,
                (flags & 2) != 0 ? true : isPauseAvailable);
    }

    public final ScrubberState getSeekAvailability() {
        return seekAvailability;
    }

    public final boolean getPauseAvailable() {
        return pauseAvailable;
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Rejects a null destination before delegating, so the failure happens here and not inside
        // the parcel writer.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BroadcastMetadata) {
                BroadcastMetadata broadcastMetadata = (BroadcastMetadata) other;
                if (Intrinsics.areEqual(this.seekAvailability, broadcastMetadata.seekAvailability) && this.pauseAvailable
                        == broadcastMetadata.pauseAvailable) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        ScrubberState seekAvailability = this.seekAvailability;
        // The hash is 31 times the enum's hash (0 when null), plus 1 when pause is allowed or 0
        // otherwise, built from the same two fields that equals compares.
        int result = seekAvailability != null ? seekAvailability.hashCode() : 0;
        boolean pauseAvailable = this.pauseAvailable;
        int i = pauseAvailable ? 1 : 0;
        if (pauseAvailable) {
            i = 1;
        }

        return result * 31 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BroadcastMetadata(");
        sb.append("seekAvailability=" + this.seekAvailability + ", ");
        sb.append("isPauseAvailable=" + this.pauseAvailable + ")");
        return sb.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
