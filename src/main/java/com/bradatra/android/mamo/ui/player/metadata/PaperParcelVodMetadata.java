package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.payments.PurchaseMetadata;

import java.util.List;

import paperparcel.a.d_2;
import paperparcel.a.e_2;

/**
 * Parcel layout for VodMetadata: ten fields, written and read in the same fixed order.
 */
final class PaperParcelVodMetadata {

    static final paperparcel.a_2<List<String>> stringListAdapter = new paperparcel.a.b_2<>(
            d_2.x);

    /**
     * Purchase entries use PurchaseMetadata's own CREATOR, and the list adapter below wraps this
     * element adapter.
     */
    static final paperparcel.a_2<PurchaseMetadata> purchaseMetadataAdapter = new paperparcel.a.c_2<>(
            PurchaseMetadata.CREATOR);

    static final paperparcel.a_2<List<PurchaseMetadata>> purchaseMetadataListAdapter = new paperparcel.a.b_2<>(
            purchaseMetadataAdapter);

    static final Parcelable.Creator<VodMetadata> CREATOR = new Parcelable.Creator<VodMetadata>() {

        public VodMetadata createFromParcel(Parcel source) {
            // Countries, directors and cast share one string-list adapter, so only position keeps
            // them apart.
            List countries = e_2.a(source,
                    PaperParcelVodMetadata.stringListAdapter);
            String productionYear = d_2.x.b(source);
            List directors = e_2.a(source,
                    PaperParcelVodMetadata.stringListAdapter);
            List cast = e_2.a(source,
                    PaperParcelVodMetadata.stringListAdapter);
            String pg = d_2.x.b(source);
            // Booleans travel as 1 or 0, and any value other than 1 reads back as false.
            boolean inWatchlist = source.readInt() == 1;
            Integer duration = e_2.a(source,
                    d_2.a);
            // Duration comes before watch offset. Both are Integers, so swapping them would read
            // without error but exchange the values.
            Integer watchOffsetSec = e_2.a(source,
                    d_2.a);
            List purchaseMetadata = e_2.a(source,
                    PaperParcelVodMetadata.purchaseMetadataListAdapter);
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
        e_2.a(value.getCountries(), dest, flags,
                stringListAdapter);
        d_2.x.a(value.getProductionYear(), dest, flags);
        e_2.a(value.getDirectors(), dest, flags,
                stringListAdapter);
        e_2.a(value.getCast(), dest, flags,
                stringListAdapter);
        d_2.x.a(value.getPg(), dest, flags);
        dest.writeInt(value.getInWatchlist() ? 1 : 0);
        e_2.a(value.getDuration(), dest, flags,
                d_2.a);
        e_2.a(value.getWatchOffsetSec(), dest, flags,
                d_2.a);
        e_2.a(value.getPurchaseMetadata(), dest, flags,
                purchaseMetadataListAdapter);
        dest.writeInt(value.getOfflineAvailable() ? 1 : 0);
    }
}
