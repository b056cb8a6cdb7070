package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.b.ParcelLoopException;
import org.b.ParcelReferenceMap;
import org.b.ParcelWrapper;

/**
 * Parcelable wrapper for ProvidedBy. It writes logo before brand, and read() must keep that same
 * order.
 */
public class ProvidedBy$$Parcelable
implements Parcelable, ParcelWrapper<ProvidedBy> {

  private ProvidedBy providedBy$$0;

  public static final Creator<ProvidedBy$$Parcelable> CREATOR = new Creator<ProvidedBy$$Parcelable>() {

    @Override
    public ProvidedBy$$Parcelable createFromParcel(Parcel parcel) {
      return new ProvidedBy$$Parcelable(read(parcel, new ParcelReferenceMap()));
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
    write(providedBy$$0, parcel, flags, new ParcelReferenceMap());
  }

  /**
   * The first int is the instance id. A finished id returns the cached object, and an id still in
   * progress throws ParcelLoopException.
   */
  public static ProvidedBy read(Parcel parcel, ParcelReferenceMap identityMap) {
    int back$$0 = parcel.readInt();
    ProvidedBy back$$1;
    if (identityMap.hasId(back$$0)) {
      if (identityMap.isInProgress(back$$0)) {
        throw
          new ParcelLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (ProvidedBy)identityMap.getInstance(back$$0);
      }
    } else {

      int composite = identityMap.nextId();
      ProvidedBy product = (new ProvidedBy());
      identityMap.put(composite, product);
      // The order is logo, then brand, mirroring write(). Swapping only one side would exchange
      // the two values silently.
      product.logo  = parcel.readString();
      product.brand  = parcel.readString();
      back$$1 = product;
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  /**
   * A ProvidedBy already in the map is written as its id alone, so the reader hands back the same
   * instance.
   */
  public static void write(ProvidedBy providedBy$$1, Parcel parcel$$1, int flags$$1, ParcelReferenceMap identityMap$$1) {
    int back$$2;
    back$$2 = identityMap$$1.getId(providedBy$$1);
    if (back$$2 != (-1)) {
      parcel$$1.writeInt(back$$2);
    } else {

      parcel$$1.writeInt(identityMap$$1 .assignId(providedBy$$1));
      parcel$$1.writeString(providedBy$$1.logo );
      parcel$$1.writeString(providedBy$$1.brand );
    }
  }
}
