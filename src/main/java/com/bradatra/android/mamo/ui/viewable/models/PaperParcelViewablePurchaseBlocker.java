package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.common.OfferInterfaceTypeParceler;

import java.util.List;

/**
 * Parcel layout for ViewablePurchaseBlocker is the metadata first, then the offer list.
 */
final class PaperParcelViewablePurchaseBlocker {

    private PaperParcelViewablePurchaseBlocker() {
    }

    static final paperparcel.a_2<ViewablePurchaseBlockerMetadata> metadataAdapter =
        new paperparcel.a.c_2<>(null);

    static final paperparcel.a_2<OfferInterfaceType> offerTypeAdapter =
        new OfferInterfaceTypeParceler();

    /**
     * This adapter is built from offerTypeAdapter, so that field must stay declared above this
     * one. Static fields initialise in source order, and a later declaration would still be null
     * here.
     */
    static final paperparcel.a_2<List<OfferInterfaceType>> offersAdapter =
        new paperparcel.a.b_2<>(paperparcel.a.e_2.a(offerTypeAdapter));

    static void writeToParcel(ViewablePurchaseBlocker instance, Parcel parcel, int flags) {
        metadataAdapter.a(instance.getMetadata(), parcel, flags);
        offersAdapter.a(instance.getOffers(), parcel, flags);
    }

    static final Parcelable.Creator<ViewablePurchaseBlocker> CREATOR = new Parcelable.Creator<ViewablePurchaseBlocker>() {
        public ViewablePurchaseBlocker readViewablePurchaseBlocker(Parcel parcel) {
            // Metadata is read before offers to match the write order. Swapping either side breaks
            // decoding.
            ViewablePurchaseBlockerMetadata metadata = metadataAdapter.b(parcel);
            List<OfferInterfaceType> offers = offersAdapter.b(parcel);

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
