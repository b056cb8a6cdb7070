package com.bradatra.android.mamo.payments;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a.d_2;

/**
 * Parcel reader and writer for PurchaseMetadata. createFromParcel must read fields in exactly the
 * order writeToParcel writes them. Reordering either side shifts every following field.
 */
final class PaperParcelPurchaseMetadata {
  static final Parcelable.Creator<PurchaseMetadata> CREATOR =
      new Parcelable.Creator<PurchaseMetadata>() {
        @Override
        public PurchaseMetadata createFromParcel(Parcel source) {
          String id = d_2.x.b(source);
          PurchaseType type = purchaseTypeAdapter.b(source);
          int priceInCents = source.readInt();
          String decorationText = d_2.x.b(source);
          String buttonText = d_2.x.b(source);
          String formattedPrice = d_2.x.b(source);
          return new PurchaseMetadata(id, type, priceInCents, decorationText, buttonText, formattedPrice);
        }

        @Override
        public PurchaseMetadata[] newArray(int size) {
          return new PurchaseMetadata[size];
        }
      };

  /**
   * One adapter for the PurchaseType field, shared by both reading and writing.
   */
  static final paperparcel.a_2<PurchaseType> purchaseTypeAdapter =
      new paperparcel.a.a_2<PurchaseType>(PurchaseType.class);

  private PaperParcelPurchaseMetadata() {
  }

  static void writeToParcel(PurchaseMetadata value, Parcel dest, int flags) {
    d_2.x.a(value.getId(), dest, flags);
    purchaseTypeAdapter.a(value.getType(), dest, flags);
    dest.writeInt(value.getPriceInCents());
    d_2.x.a(value.getDecorationText(), dest, flags);
    d_2.x.a(value.getButtonText(), dest, flags);
    d_2.x.a(value.getFormattedPrice(), dest, flags);
  }
}
