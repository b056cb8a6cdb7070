/*
 * Parcels a ProvidedBy by writing an instance id followed by its logo string and then its brand
 * string, and rebuilds it by reading them back in that order. writeToParcel and CREATOR each begin
 * a new IdentityCollection. The static read and write accept one, so an enclosing object's
 * serializer can share it and write a repeated ProvidedBy as just its id.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ProvidedBy$$Parcelable
implements Parcelable, ParcelWrapper<ProvidedBy> {

  private ProvidedBy providedBy$$0;

  public static final Creator<ProvidedBy$$Parcelable> CREATOR = new Creator<ProvidedBy$$Parcelable>() {

    @Override
    public ProvidedBy$$Parcelable createFromParcel(Parcel parcel) {
      return new ProvidedBy$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ProvidedBy$$Parcelable[] newArray(int size) {
      return new ProvidedBy$$Parcelable[size];
    }
  };

  public ProvidedBy$$Parcelable(ProvidedBy providedBy) {
    providedBy$$0 = providedBy;
  }

  @Override
  public ProvidedBy getParcel() {
    return providedBy$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(providedBy$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * The first int is the instance id. A finished id returns the cached object, and an id still in
   * progress throws ParcelerRuntimeException.
   */
  public static ProvidedBy read(Parcel parcel, IdentityCollection identityMap) {
    int back$$0 = parcel.readInt();
    ProvidedBy back$$1;
    if (identityMap.containsKey(back$$0)) {
      if (identityMap.isReserved(back$$0)) {
        throw
          new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (ProvidedBy)identityMap.get(back$$0);
      }
    } else {

      // The empty instance is stored under a reserved slot before its strings are read, so
      // back-references find it.
      int composite = identityMap.reserve();
      ProvidedBy product = (new ProvidedBy());
      identityMap.put(composite, product);
      // logo is read before brand, matching the order write emits them; swapping either side would
      // swap the two values.
      product.logo  = parcel.readString();
      product.brand  = parcel.readString();
      back$$1 = product;
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  public static void write(ProvidedBy providedBy$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$1) {
    int back$$2;
    // -1 means this ProvidedBy has not been written yet in this pass; an object already written
    // costs one int.
    back$$2 = identityMap$$1.getKey(providedBy$$1);
    if (back$$2 != (-1)) {
      parcel$$1.writeInt(back$$2);
    } else {

      parcel$$1.writeInt(identityMap$$1 .put(providedBy$$1));
      parcel$$1.writeString(providedBy$$1.logo );
      parcel$$1.writeString(providedBy$$1.brand );
    }
  }
}
