/*
 * Records whether live playback is available and which channel is current. The channel is kept as
 * a Parcelable wrapper, so it can be parceled without a dedicated adapter. Reading and writing go
 * through PaperParcelLiveMetadata. Equality and hashing unwrap the wrapper with Parceler's
 * Parcels.unwrap and compare the underlying Channel objects.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Channel;

import org.parceler.Parcels;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class LiveMetadata implements PaperParcelable {

    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<LiveMetadata> CREATOR = PaperParcelLiveMetadata.CREATOR;

    private final boolean liveAvailable;

    /**
     * Expected to wrap a Channel: equals and hashCode cast the unwrapped value to Channel, so a
     * wrapper around any other type would throw ClassCastException there.
     */
    private final Parcelable currentChannel;

    public LiveMetadata(boolean isLiveAvailable, Parcelable currentChannel) {
        this.liveAvailable = isLiveAvailable;
        this.currentChannel = currentChannel;
    }

    public LiveMetadata() {
        // Mask 3 applies both defaults: liveAvailable becomes true and currentChannel becomes
        // null.
        this(false, null, 3, null);
    }

    /**
     * Bit 1 forces liveAvailable to true, and bit 2 forces currentChannel to null; clear bits keep
     * the values passed in.
     */
    public LiveMetadata(boolean isLiveAvailable, Parcelable currentChannel, int flags,
            DefaultConstructorMarker defaultConstructorMarker) {
        this((flags & 1) != 0 ? true : isLiveAvailable,
                (flags & 2) != 0 ? (Parcelable) null : currentChannel);
    }

    public final boolean getLiveAvailable() {
        return this.liveAvailable;
    }

    public final Parcelable getCurrentChannel() {
        return this.currentChannel;
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object other) {
        // Channels are compared after unwrapping them from their parcelable wrappers
        return other instanceof LiveMetadata
                && this.liveAvailable == ((LiveMetadata) other).liveAvailable
                && Intrinsics.areEqual((Channel) Parcels.unwrap(this.currentChannel),
                (Channel) Parcels.unwrap(((LiveMetadata) other).currentChannel));
    }

    @Override
    public int hashCode() {
        boolean liveAvailable = this.liveAvailable;
        int liveHash = liveAvailable ? 1 : 0;
        if (liveAvailable) {
            liveHash = 1;
        }

        int result = liveHash * 31;
        // Hashes the unwrapped Channel, as equals compares it, so two different wrappers around
        // equal channels give the same hash. For example, liveAvailable true contributes 31 plus
        // the channel's hash.
        Channel currentChannel = (Channel) Parcels.unwrap(this.currentChannel);
        return result + (currentChannel != null ? currentChannel.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LiveMetadata(");
        sb.append("isLiveAvailable=" + this.liveAvailable + ", ");
        // Prints the wrapper object rather than the unwrapped Channel, so this text can differ
        // between instances that equals treats as equal.
        sb.append("currentChannel=" + this.currentChannel + ")");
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
