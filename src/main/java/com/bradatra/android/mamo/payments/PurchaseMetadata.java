package com.bradatra.android.mamo.payments;

import android.os.Parcel;
import android.os.Parcelable;

import c.f.b.g;
import c.f.b.j;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

/**
 * Immutable purchase description passed around as a Parcelable. The field layout in the parcel is
 * set by PaperParcelPurchaseMetadata.
 */
@PaperParcel
public final class PurchaseMetadata implements PaperParcelable {

    private final String id;
    private final PurchaseType type;
    private final int priceInCents;
    private final String decorationText;
    private final String buttonText;
    private final String formattedPrice;

    /**
     * Assigned in the static block from PaperParcelPurchaseMetadata.CREATOR. Android finds this
     * field by name when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<PurchaseMetadata> CREATOR;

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

    public PurchaseMetadata(
            String id,
            PurchaseType type,
            int priceInCents,
            String decorationText,
            String buttonText,
            String formattedPrice) {
        j.b(id, "id");
        j.b(type, "type");
        j.b(decorationText, "decorationText");
        j.b(buttonText, "buttonText");
        j.b(formattedPrice, "formattedPrice");
        this.id = id;
        this.type = type;
        // priceInCents is stored as given, with no range check: zero or negative values pass
        // through.
        this.priceInCents = priceInCents;
        this.decorationText = decorationText;
        this.buttonText = buttonText;
        this.formattedPrice = formattedPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        j.b(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.a(this);
    }

    /**
     * Value equality over all six fields. Keep it in step with hashCode whenever a field is added
     * or removed.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PurchaseMetadata) {
                PurchaseMetadata other = (PurchaseMetadata) o;
                if (j.a((Object) id, (Object) other.id) && j.a(type, other.type) && priceInCents == other.priceInCents
                        && j.a((Object) decorationText, (Object) other.decorationText)
                        && j.a((Object) buttonText, (Object) other.buttonText)
                        && j.a((Object) formattedPrice, (Object) other.formattedPrice)) {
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
        // Hash built with the usual multiplier of 31 over the fields in declaration order. Null
        // fields add 0, which matches equals.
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

    /**
     * Holds no state. The constructor that takes a marker only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(g constructorMarker) {
            this();
        }
    }

    static {
        // CREATOR comes from the generated parcel class, so this class and
        // PaperParcelPurchaseMetadata must agree on the field set.
        Parcelable.Creator<PurchaseMetadata> creator = PaperParcelPurchaseMetadata.CREATOR;
        j.a(creator, "PaperParcelPurchaseMetadata.CREATOR");
        CREATOR = creator;
    }
}
