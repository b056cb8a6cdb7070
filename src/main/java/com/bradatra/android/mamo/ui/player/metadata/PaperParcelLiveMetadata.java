/*
 * Writes LiveMetadata as an int flag followed by the channel wrapper, and reads the two back in
 * that order.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelLiveMetadata {

    /**
     * No Creator is supplied, because currentChannel is typed only as Parcelable.
     */
    static final paperparcel.TypeAdapter<Parcelable> currentChannelAdapter = new paperparcel.internal.ParcelableAdapter<>(
            null);

    static final Parcelable.Creator<LiveMetadata> CREATOR = new Parcelable.Creator<LiveMetadata>() {

        public LiveMetadata createFromParcel(Parcel source) {
            // Any stored value other than 1 reads as false.
            boolean liveAvailable = source.readInt() == 1;
            Parcelable currentChannel = PaperParcelLiveMetadata.currentChannelAdapter.readFromParcel(source);
            return new LiveMetadata(liveAvailable, currentChannel);
        }

        public LiveMetadata[] newArray(int size) {
            return new LiveMetadata[size];
        }
    };

    private PaperParcelLiveMetadata() {
    }

    static final void writeToParcel(LiveMetadata value, Parcel dest, int flags) {
        dest.writeInt(value.getLiveAvailable() ? 1 : 0);
        // Must follow the flag, because the reader takes the int first.
        currentChannelAdapter.writeToParcel(value.getCurrentChannel(), dest, flags);
    }
}
