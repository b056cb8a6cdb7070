/*
 * Reads and writes PurchaseMetadata to an Android Parcel field by field, with the enum type
 * handled by a library enum adapter. writeToParcel and createFromParcel must keep the same field
 * order: id, type, price, decoration text, button text, formatted price. A parcel carries no field
 * names, so reordering one side would misread every later field.
 */
package com.bradatra.android.mamo.payments;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelPurchaseMetadata {
  /**
   * Exposed to Android as PurchaseMetadata.CREATOR, which is how parcels are turned back into
   * objects.
   */
  static final Parcelable.Creator<PurchaseMetadata> CREATOR =
      new Parcelable.Creator<PurchaseMetadata>() {
        @Override
        public PurchaseMetadata createFromParcel(Parcel source) {
          String id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          PurchaseType type = purchaseTypeAdapter.readFromParcel(source);
          int priceInCents = source.readInt();
          String decorationText = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String buttonText = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          String formattedPrice = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
          return new PurchaseMetadata(id, type, priceInCents, decorationText, buttonText, formattedPrice);
        }

        @Override
        public PurchaseMetadata[] newArray(int size) {
          return new PurchaseMetadata[size];
        }
      };

  /**
   * Declared after CREATOR but used only when a parcel is read or written, and by then class
   * initialisation has set it.
   */
  static final paperparcel.TypeAdapter<PurchaseType> purchaseTypeAdapter =
      new paperparcel.internal.EnumAdapter<PurchaseType>(PurchaseType.class);

  private PaperParcelPurchaseMetadata() {
  }

  static void writeToParcel(PurchaseMetadata value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    purchaseTypeAdapter.writeToParcel(value.getType(), dest, flags);
    dest.writeInt(value.getPriceInCents());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDecorationText(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getButtonText(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFormattedPrice(), dest, flags);
  }
}
