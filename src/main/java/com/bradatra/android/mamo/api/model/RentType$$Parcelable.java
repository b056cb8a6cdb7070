/*
 * Parcels a RentType as an instance id followed by its nullable duration, three strings, a
 * nullable price and three more strings, and reads them back in the same order. The static read
 * and write take a shared IdentityCollection, so an enclosing serializer can write a repeated
 * RentType as only its id; writeToParcel and CREATOR start a new one. Both methods must change
 * together, since the parcel has no field names.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class RentType$$Parcelable
implements Parcelable, ParcelWrapper<RentType> {

  private RentType rentType$$0;

  public static final Creator<RentType$$Parcelable> CREATOR = new Creator<RentType$$Parcelable>() {

    @Override
    public RentType$$Parcelable createFromParcel(Parcel parcel) {
      return new RentType$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RentType$$Parcelable[] newArray(int size) {
      return new RentType$$Parcelable[size];
    }
  };

  public RentType$$Parcelable(RentType rentType) {
    rentType$$0 = rentType;
  }

  @Override
  public RentType getParcel() {
    return rentType$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(rentType$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Returns the cached RentType when the leading id is already complete in this map, and throws
   * ParcelerRuntimeException if that id is still being built; otherwise it builds a new one.
   */
  public static RentType read(Parcel parcel, IdentityCollection identityMap) {
    int back$$0 = parcel.readInt();
    RentType back$$1;
    if (identityMap.containsKey(back$$0)) {
      if (identityMap.isReserved(back$$0)) {
        throw
          new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (RentType)identityMap.get(back$$0);
      }
    } else {

      int composite = identityMap.reserve();
      RentType product = (new RentType());
      identityMap.put(composite, product);
      Integer back$$2;
      // A negative marker means null; otherwise the value follows, so a duration of 3600 is stored
      // as 1 then 3600.
      int back$$3 = parcel.readInt();
      if (back$$3 < 0) {
        back$$2 = null;
      } else {
        back$$2 = (parcel.readInt());
      }
      product.entitlementDurationSec  = back$$2;
      product.buttonText  = parcel.readString();
      product.purchaseAvailableUntil  = parcel.readString();
      product.decorationText  = parcel.readString();
      Integer back$$5;
      // Uses the same null scheme as the duration: a priceInCents of 499 is written as 1 then 499,
      // and null as a single -1.
      int back$$6 = parcel.readInt();
      if (back$$6 < 0) {
        back$$5 = null;
      } else {
        back$$5 = (parcel.readInt());
      }
      product.priceInCents  = back$$5;
      product.typeName  = parcel.readString();
      product.currency  = parcel.readString();
      product.id  = parcel.readString();
      back$$1 = product;
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  public static void write(RentType rentType$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$1) {
    int back$$7;
    // A RentType already written in this pass is emitted as its id alone.
    back$$7 = identityMap$$1.getKey(rentType$$1);
    if (back$$7 != (-1)) {
      parcel$$1.writeInt(back$$7);
    } else {

      parcel$$1.writeInt(identityMap$$1 .put(rentType$$1));
      // Integer fields cost one int when null and two ints otherwise.
      if (rentType$$1.entitlementDurationSec  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(rentType$$1.entitlementDurationSec );
      }
      parcel$$1.writeString(rentType$$1.buttonText );
      parcel$$1.writeString(rentType$$1.purchaseAvailableUntil );
      parcel$$1.writeString(rentType$$1.decorationText );
      if (rentType$$1.priceInCents  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(rentType$$1.priceInCents );
      }
      parcel$$1.writeString(rentType$$1.typeName );
      parcel$$1.writeString(rentType$$1.currency );
      parcel$$1.writeString(rentType$$1.id );
    }
  }
}
