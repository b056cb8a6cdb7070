/*
 * Parcels a Rights as an instance id followed by rewind, fastForward and pause, each written as
 * one int, and rebuilds it in the same order. The static read and write take an IdentityCollection
 * shared with any enclosing serializer. A Rights object reached twice is therefore written once,
 * and later only by its id.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Rights$$Parcelable
implements Parcelable, ParcelWrapper<Rights> {

  private Rights rights$$0;

  public static final Creator<Rights$$Parcelable> CREATOR = new Creator<Rights$$Parcelable>() {

    @Override
    public Rights$$Parcelable createFromParcel(Parcel parcel) {
      return new Rights$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Rights$$Parcelable[] newArray(int size) {
      return new Rights$$Parcelable[size];
    }
  };

  public Rights$$Parcelable(Rights rights) {
    rights$$0 = rights;
  }

  @Override
  public Rights getParcel() {
    return rights$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(rights$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * The first int is the instance id. A finished id returns the cached object, and an id still in
   * progress throws ParcelerRuntimeException.
   */
  public static Rights read(Parcel parcel, IdentityCollection identityMap) {
    int back$$0 = parcel.readInt();
    Rights back$$1;
    if (identityMap.containsKey(back$$0)) {
      if (identityMap.isReserved(back$$0)) {
        throw
          new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (Rights)identityMap.get(back$$0);
      }
    } else {

      int composite = identityMap.reserve();
      Rights product = (new Rights());
      identityMap.put(composite, product);
      // Each flag reads true only for exactly 1, matching write's 1 or 0. The order rewind,
      // fastForward, pause must match write.
      product.rewind  = parcel.readInt() == 1;
      product.fastForward  = parcel.readInt() == 1;
      product.pause  = parcel.readInt() == 1;
      back$$1 = product;
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  public static void write(Rights rights$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$1) {
    int back$$2;
    // -1 means this Rights has not been written yet; one already written costs a single id int.
    back$$2 = identityMap$$1.getKey(rights$$1);
    if (back$$2 != (-1)) {
      parcel$$1.writeInt(back$$2);
    } else {

      parcel$$1.writeInt(identityMap$$1 .put(rights$$1));
      // Primitive booleans cannot be null, so no null-marker int precedes these flags.
      parcel$$1 .writeInt(rights$$1.rewind  ? 1 : 0);
      parcel$$1 .writeInt(rights$$1.fastForward  ? 1 : 0);
      parcel$$1 .writeInt(rights$$1.pause  ? 1 : 0);
    }
  }
}
