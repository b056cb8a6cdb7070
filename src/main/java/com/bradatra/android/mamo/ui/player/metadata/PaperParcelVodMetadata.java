/*
 * Defines the Parcel layout of VodMetadata. It holds nullable string lists for countries,
 * directors and cast, plain strings for the year and rating, booleans encoded as ints, nullable
 * Integers for duration and watch offset, and a nullable list of PurchaseMetadata. The adapters
 * are composed: list adapters wrap either the string adapter or a Parcelable adapter built from
 * PurchaseMetadata.CREATOR. The read and write order must stay identical, field by field.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.payments.PurchaseMetadata;

import java.util.List;


final class PaperParcelVodMetadata {

    /**
     * Adapts each list element with the string adapter; null lists are handled by the nullable
     * helpers placed around each use.
     */
    static final paperparcel.TypeAdapter<List<String>> stringListAdapter = new paperparcel.internal.ListAdapter<>(
            paperparcel.internal.StaticAdapters.STRING_ADAPTER);

    /**
     * Unlike the other Parcelable adapters in this package, this one is given PurchaseMetadata's
     * own CREATOR, because the element type is known exactly.
     */
    static final paperparcel.TypeAdapter<PurchaseMetadata> purchaseMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(
            PurchaseMetadata.CREATOR);

    /**
     * Reuses the element adapter above for every entry in the purchase list.
     */
    static final paperparcel.TypeAdapter<List<PurchaseMetadata>> purchaseMetadataListAdapter = new paperparcel.internal.ListAdapter<>(
            purchaseMetadataAdapter);

    static final Parcelable.Creator<VodMetadata> CREATOR = new Parcelable.Creator<VodMetadata>() {

        public VodMetadata createFromParcel(Parcel source) {
            // The lists here are raw types, so their element types are ensured only by the
            // adapters, not by the compiler.
            List countries = paperparcel.internal.Utils.readNullable(source,
                    PaperParcelVodMetadata.stringListAdapter);
            String productionYear = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            List directors = paperparcel.internal.Utils.readNullable(source,
                    PaperParcelVodMetadata.stringListAdapter);
            List cast = paperparcel.internal.Utils.readNullable(source,
                    PaperParcelVodMetadata.stringListAdapter);
            String pg = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // Booleans sit between the nullable fields as 1/0 ints; only 1 reads as true.
            boolean inWatchlist = source.readInt() == 1;
            Integer duration = paperparcel.internal.Utils.readNullable(source,
                    paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
            // Duration and watchOffsetSec are both nullable Integers. Swapping their order in only
            // one of the two methods would compile and silently exchange their values.
            Integer watchOffsetSec = paperparcel.internal.Utils.readNullable(source,
                    paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
            List purchaseMetadata = paperparcel.internal.Utils.readNullable(source,
                    PaperParcelVodMetadata.purchaseMetadataListAdapter);
            // The last field read, matching the final write in writeToParcel.
            boolean offlineAvailable = source.readInt() == 1;
            return new VodMetadata(countries, productionYear, directors, cast, pg, inWatchlist,
                    duration, watchOffsetSec, purchaseMetadata, offlineAvailable);
        }

        public VodMetadata[] newArray(int size) {
            return new VodMetadata[size];
        }
    };

    private PaperParcelVodMetadata() {
    }

    static final void writeToParcel(VodMetadata value, Parcel dest, int flags) {
        paperparcel.internal.Utils.writeNullable(value.getCountries(), dest, flags,
                stringListAdapter);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductionYear(), dest, flags);
        paperparcel.internal.Utils.writeNullable(value.getDirectors(), dest, flags,
                stringListAdapter);
        paperparcel.internal.Utils.writeNullable(value.getCast(), dest, flags,
                stringListAdapter);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPg(), dest, flags);
        // Writes 1 or 0, matching the == 1 test in the reader.
        dest.writeInt(value.getInWatchlist() ? 1 : 0);
        paperparcel.internal.Utils.writeNullable(value.getDuration(), dest, flags,
                paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
        paperparcel.internal.Utils.writeNullable(value.getWatchOffsetSec(), dest, flags,
                paperparcel.internal.StaticAdapters.INTEGER_ADAPTER);
        paperparcel.internal.Utils.writeNullable(value.getPurchaseMetadata(), dest, flags,
                purchaseMetadataListAdapter);
        dest.writeInt(value.getOfflineAvailable() ? 1 : 0);
    }
}
