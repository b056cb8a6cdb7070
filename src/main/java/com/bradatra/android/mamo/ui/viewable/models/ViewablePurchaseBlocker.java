/*
 * Immutable ViewableRow pairing a required ViewablePurchaseBlockerMetadata with a required list of
 * offers. Equality and hashing are value-based over both fields. Parceling uses the CREATOR from
 * PaperParcelViewablePurchaseBlocker, which writes the metadata before the offers and reads them
 * back in that order.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.OfferInterfaceType;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
public final class ViewablePurchaseBlocker extends ViewableRow {
    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<ViewablePurchaseBlocker> CREATOR = PaperParcelViewablePurchaseBlocker.CREATOR;
    private final ViewablePurchaseBlockerMetadata metadata;
    private final List<OfferInterfaceType> offers;

    public ViewablePurchaseBlocker(ViewablePurchaseBlockerMetadata metadata, List<? extends OfferInterfaceType> offers) {
        super();
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        // Both arguments throw on null, while an empty offers list is accepted.
        Intrinsics.checkParameterIsNotNull(offers, "offers");
        this.metadata = metadata;
        // The cast changes only the generic type, so the stored list is the caller's own object,
        // and getOffers hands out that same object.
        this.offers = (List<OfferInterfaceType>) offers;


    }

    public final ViewablePurchaseBlockerMetadata getMetadata() {
        return this.metadata;
    }

    public final List<OfferInterfaceType> getOffers() {
        return this.offers;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewablePurchaseBlocker) {
                ViewablePurchaseBlocker viewablePurchaseBlocker = (ViewablePurchaseBlocker) other;
                // Offers are compared with the list's own equals, so the same offers in a
                // different order count as a different blocker.
                if (Intrinsics.areEqual(this.metadata, viewablePurchaseBlocker.metadata) && Intrinsics.areEqual(this.offers, viewablePurchaseBlocker.offers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        ViewablePurchaseBlockerMetadata metadata = this.metadata;
        // For instances built by the constructor, which rejects nulls, the null branches do not
        // apply. The hash is the metadata's hash times 31 plus the list's hash.
        int result = (metadata != null ? metadata.hashCode() : 0) * 31;
        List<OfferInterfaceType> offers = this.offers;
        return result + (offers != null ? offers.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ViewablePurchaseBlocker(metadata=" + this.metadata + ", offers=" + this.offers + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
