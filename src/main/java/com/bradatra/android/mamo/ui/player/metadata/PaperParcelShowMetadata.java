/*
 * Parcels ShowMetadata as two Parcelable values, the show followed by its default episode, and
 * reads them back in that order.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelShowMetadata {

    /**
     * Both fields are typed as Parcelable, so one adapter instance serves both, and only the call
     * order tells them apart.
     */
    static final paperparcel.TypeAdapter<Parcelable> parcelableAdapter = new paperparcel.internal.ParcelableAdapter<>(
            null);

    static final Parcelable.Creator<ShowMetadata> CREATOR = new Parcelable.Creator<ShowMetadata>() {

        public ShowMetadata createFromParcel(Parcel source) {
            Parcelable show = PaperParcelShowMetadata.parcelableAdapter.readFromParcel(source);
            // Read second, because writeToParcel writes the default episode after the show.
            Parcelable defaultEpisode = PaperParcelShowMetadata.parcelableAdapter.readFromParcel(source);
            return new ShowMetadata(show, defaultEpisode);
        }

        public ShowMetadata[] newArray(int size) {
            return new ShowMetadata[size];
        }
    };

    private PaperParcelShowMetadata() {
    }

    static final void writeToParcel(ShowMetadata value, Parcel dest, int flags) {
        parcelableAdapter.writeToParcel(value.getShow(), dest, flags);
        parcelableAdapter.writeToParcel(value.getDefaultEpisode(), dest, flags);
    }
}
