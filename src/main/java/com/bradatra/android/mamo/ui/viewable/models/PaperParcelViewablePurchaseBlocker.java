/*
 * Parcels a ViewablePurchaseBlocker as two adapter-written values, the metadata object followed by
 * the list of offers. It reads them back in the same order to call the two-argument constructor.
 * The static adapters are built once: metadata goes through a Parcelable-based adapter, and the
 * offers list wraps a per-element OfferInterfaceTypeParceler inside a ListAdapter.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.common.OfferInterfaceTypeParceler;

import java.util.List;

final class PaperParcelViewablePurchaseBlocker {

    private PaperParcelViewablePurchaseBlocker() {
    }

    static final paperparcel.TypeAdapter<ViewablePurchaseBlockerMetadata> metadataAdapter =
        new paperparcel.internal.ParcelableAdapter<>(null);

    static final paperparcel.TypeAdapter<OfferInterfaceType> offerTypeAdapter =
        new OfferInterfaceTypeParceler();

    /**
     * The list adapter hands each element to the adapter passed in here, so each element is
     * encoded by OfferInterfaceTypeParceler.
     */
    static final paperparcel.TypeAdapter<List<OfferInterfaceType>> offersAdapter =
        new paperparcel.internal.ListAdapter<>(paperparcel.internal.Utils.nullSafeClone(offerTypeAdapter));

    static void writeToParcel(ViewablePurchaseBlocker instance, Parcel parcel, int flags) {
        metadataAdapter.writeToParcel(instance.getMetadata(), parcel, flags);
        offersAdapter.writeToParcel(instance.getOffers(), parcel, flags);
    }

    static final Parcelable.Creator<ViewablePurchaseBlocker> CREATOR = new Parcelable.Creator<ViewablePurchaseBlocker>() {
        public ViewablePurchaseBlocker readViewablePurchaseBlocker(Parcel parcel) {
            // Metadata must be read before offers because writeToParcel writes it first; swapping
            // either side alone would misread the stream.
            ViewablePurchaseBlockerMetadata metadata = metadataAdapter.readFromParcel(parcel);
            List<OfferInterfaceType> offers = offersAdapter.readFromParcel(parcel);

            return new ViewablePurchaseBlocker(
                metadata,
                offers
            );
        }

        public ViewablePurchaseBlocker[] newViewablePurchaseBlockerArray(int size) {
            return new ViewablePurchaseBlocker[size];
        }

        @Override
        public ViewablePurchaseBlocker createFromParcel(
            Parcel source) {
            return readViewablePurchaseBlocker(source);
        }

        @Override
        public ViewablePurchaseBlocker[] newArray(int size) {
            return newViewablePurchaseBlockerArray(size);
        }
    };
}
