/*
 * Reads and writes BroadcastMetadata to a Parcel as the seek-state enum followed by the pause flag
 * as an int. The order in createFromParcel and writeToParcel must match exactly, because a Parcel
 * is read back by position.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelBroadcastMetadata {

    static final paperparcel.TypeAdapter<ScrubberState> seekAvailabilityAdapter = new paperparcel.internal.EnumAdapter<>(
            ScrubberState.class);

    static final Parcelable.Creator<BroadcastMetadata> CREATOR = new Parcelable.Creator<BroadcastMetadata>() {

        public BroadcastMetadata createFromParcel(Parcel source) {
            ScrubberState seekAvailability = PaperParcelBroadcastMetadata.seekAvailabilityAdapter.readFromParcel(
                    source);
            // Only 1 counts as true, matching the 1/0 encoding written in writeToParcel below.
            boolean pauseAvailable = source.readInt() == 1;
            return new BroadcastMetadata(seekAvailability, pauseAvailable);
        }

        public BroadcastMetadata[] newArray(int size) {
            return new BroadcastMetadata[size];
        }
    };

    private PaperParcelBroadcastMetadata() {
    }

    static final void writeToParcel(BroadcastMetadata value, Parcel dest, int flags) {
        seekAvailabilityAdapter.writeToParcel(value.getSeekAvailability(), dest, flags);
        // Written second, because the reader consumes the enum first.
        dest.writeInt(value.getPauseAvailable() ? 1 : 0);
    }
}
