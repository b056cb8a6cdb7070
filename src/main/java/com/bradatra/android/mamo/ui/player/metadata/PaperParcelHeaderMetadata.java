package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a.d_2;
import paperparcel.a.e_2;

/**
 * Three strings, then the percentage, in that order on both sides. Reordering either side shifts
 * every later field.
 */
final class PaperParcelHeaderMetadata {

    static final Parcelable.Creator<HeaderMetadata> CREATOR = new Parcelable.Creator<HeaderMetadata>() {

        public HeaderMetadata createFromParcel(Parcel source) {
            String headerImage = d_2.x.b(source);
            String firstHeaderRow = d_2.x.b(source);
            String secondHeaderRow = d_2.x.b(source);
            Integer watchedPercentage = e_2.a(source,
                    d_2.a);
            return new HeaderMetadata(headerImage, firstHeaderRow, secondHeaderRow,
                    watchedPercentage);
        }

        public HeaderMetadata[] newArray(int size) {
            return new HeaderMetadata[size];
        }
    };

    private PaperParcelHeaderMetadata() {
    }

    static final void writeToParcel(HeaderMetadata value, Parcel dest, int flags) {
        // The header image goes first, since it is the first string createFromParcel reads.
        d_2.x.a(value.getHeaderImage(), dest, flags);
        d_2.x.a(value.getFirstHeaderRow(), dest, flags);
        d_2.x.a(value.getSecondHeaderRow(), dest, flags);
        e_2.a(value.getWatchedPercentage(), dest, flags,
                d_2.a);
    }
}
