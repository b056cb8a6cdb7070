/*
 * Immutable value object describing one purchasable offer: its id, whether it is bought or rented,
 * the price in cents, display texts and the preformatted price. It is parcelable so it can be
 * passed between Android components. Parcelling is delegated to PaperParcelPurchaseMetadata, whose
 * CREATOR is re-exported here. equals and hashCode cover all six fields, so two instances built
 * from the same offer compare equal.
 */
package com.bradatra.android.mamo.payments;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class PurchaseMetadata implements PaperParcelable {

    private final String id;
    private final PurchaseType type;
    private final int priceInCents;
    private final String decorationText;
    private final String buttonText;
    private final String formattedPrice;

    public static final Parcelable.Creator<PurchaseMetadata> CREATOR;

    /**
     * Has no members; instances are built through the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final String getId() {
        return id;
    }

    public final PurchaseType getType() {
        return type;
    }

    public final int getPriceInCents() {
        return priceInCents;
    }

    public final String getDecorationText() {
        return decorationText;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * All strings and the type must be non-null; a null one makes the constructor throw before any
     * field is set. priceInCents has no range check.
     */
    public PurchaseMetadata(
            String id,
            PurchaseType type,
            int priceInCents,
            String decorationText,
            String buttonText,
            String formattedPrice) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(decorationText, "decorationText");
        Intrinsics.checkParameterIsNotNull(buttonText, "buttonText");
        Intrinsics.checkParameterIsNotNull(formattedPrice, "formattedPrice");
        this.id = id;
        this.type = type;
        this.priceInCents = priceInCents;
        this.decorationText = decorationText;
        this.buttonText = buttonText;
        this.formattedPrice = formattedPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        // The library default routes to PaperParcelPurchaseMetadata.writeToParcel, so the field
        // layout is defined there.
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise the other object must be a PurchaseMetadata
        // with equal values in all six fields.
        if (this != o) {
            if (o instanceof PurchaseMetadata) {
                PurchaseMetadata other = (PurchaseMetadata) o;
                if (Intrinsics.areEqual((Object) id, (Object) other.id) && Intrinsics.areEqual(type, other.type) && priceInCents == other.priceInCents
                        && Intrinsics.areEqual((Object) decorationText, (Object) other.decorationText)
                        && Intrinsics.areEqual((Object) buttonText, (Object) other.buttonText)
                        && Intrinsics.areEqual((Object) formattedPrice, (Object) other.formattedPrice)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Uses the usual 31-multiplier combination in field order, with 0 for a null field, and
        // covers the same fields as equals so equal instances hash alike.
        int result = (id != null ? id.hashCode() : 0) * 31;
        PurchaseType type = this.type;
        result = ((result + (type != null ? type.hashCode() : 0)) * 31 + priceInCents) * 31;
        String decorationText = this.decorationText;
        result = (result + (decorationText != null ? decorationText.hashCode() : 0)) * 31;
        String buttonText = this.buttonText;
        result = (result + (buttonText != null ? buttonText.hashCode() : 0)) * 31;
        String formattedPrice = this.formattedPrice;
        return result + (formattedPrice != null ? formattedPrice.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PurchaseMetadata(id=" + id + ", type=" + type + ", priceInCents=" + priceInCents
                + ", decorationText=" + decorationText + ", buttonText=" + buttonText
                + ", formattedPrice=" + formattedPrice + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        // CREATOR is copied from the parcel helper when the class loads, so Android finds the
        // public static field it looks up by name.
        Parcelable.Creator<PurchaseMetadata> creator = PaperParcelPurchaseMetadata.CREATOR;
        Intrinsics.checkExpressionValueIsNotNull(creator, "PaperParcelPurchaseMetadata.CREATOR");
        CREATOR = creator;
    }
}
