/*
 * Serializes HeaderMetadata as three strings followed by an optional Integer, using PaperParcel's
 * built-in adapters. createFromParcel must consume the fields in the same order writeToParcel
 * produces them, since a Parcel carries no field names. Swapping two of the string lines in only
 * one method would still compile but would exchange those header texts.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;


final class PaperParcelHeaderMetadata {

    static final Parcelable.Creator<HeaderMetadata> CREATOR = new Parcelable.Creator<HeaderMetadata>() {

        public HeaderMetadata createFromParcel(Parcel source) {
            String headerImage = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String firstHeaderRow = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String secondHeaderRow = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // Read with the same nullable helper and INTEGER_ADAPTER that the writer uses, so a
            // null watchedPercentage comes back as null.
            Integer watchedPercentage = paperparcel.internal.Utils.readNullable(source,
                    paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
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
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeaderImage(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFirstHeaderRow(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSecondHeaderRow(), dest, flags);
        paperparcel.internal.Utils.writeNullable(value.getWatchedPercentage(), dest, flags,
                paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
    }
}
