/*
 * Serializes a CollectionLink for Android parcels with Parceler's identity-map scheme. Each
 * instance is written once as a new key plus its fields, and any later occurrence in the same pass
 * is written as that key alone. writeToParcel and CREATOR open a fresh IdentityCollection per
 * parcel, while the static write and read accept a map from an enclosing wrapper.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for one CollectionLink. It stores only the seven inherited strings: image,
 * bradatraId, typeName, description, id, title, poster. write and read must keep that order.
 */
public class CollectionLink$$Parcelable implements Parcelable, ParcelWrapper<CollectionLink> {
  private CollectionLink collectionLink$$0;

  public CollectionLink$$Parcelable(CollectionLink collectionLink$$2) {
    collectionLink$$0 = collectionLink$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content bitmask is 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(collectionLink$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(CollectionLink collectionLink$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
    // getKey returns -1 for an unseen instance; a seen one costs a single int.
    int identity$$5 = identityMap$$4.getKey(collectionLink$$2);
    if (identity$$5 != -1) {
      parcel$$3.writeInt(identity$$5);
    } else {
      // put assigns the key that precedes the strings, and read takes it first to decide between
      // lookup and build.
      parcel$$3.writeInt(identityMap$$4.put(collectionLink$$2));
      parcel$$3.writeString(collectionLink$$2.image);
      parcel$$3.writeString(collectionLink$$2.bradatraId);
      parcel$$3.writeString(collectionLink$$2.typeName);
      parcel$$3.writeString(collectionLink$$2.description);
      parcel$$3.writeString(collectionLink$$2.id);
      parcel$$3.writeString(collectionLink$$2.title);
      parcel$$3.writeString(collectionLink$$2.poster);
    }
  }

  @Override
  public CollectionLink getParcel() {
    return collectionLink$$0;
  }

  public static final Parcelable.Creator<CollectionLink$$Parcelable> CREATOR = new Parcelable.Creator<CollectionLink$$Parcelable>() {
    public CollectionLink$$Parcelable createFromParcel(Parcel parcel$$6) {
      // Each unparcel starts a new map, mirroring writeToParcel.
      return new CollectionLink$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    public CollectionLink$$Parcelable[] newArray(int size) {
      return new CollectionLink$$Parcelable[size];
    }
  };

  public static CollectionLink read(Parcel parcel$$7, IdentityCollection identityMap$$8) {
    int identity$$9 = parcel$$7.readInt();
    // A repeated identity returns the instance already built, or aborts with
    // ParcelerRuntimeException if it is still reserved.
    if (identityMap$$8.containsKey(identity$$9)) {
      if (identityMap$$8.isReserved(identity$$9)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CollectionLink) identityMap$$8.get(identity$$9);
    }
    // Stored under a reserved key before any string is read.
    int key$$10 = identityMap$$8.reserve();
    CollectionLink collectionLink$$11 = new CollectionLink();
    identityMap$$8.put(key$$10, collectionLink$$11);
    collectionLink$$11.image = parcel$$7.readString();
    collectionLink$$11.bradatraId = parcel$$7.readString();
    collectionLink$$11.typeName = parcel$$7.readString();
    collectionLink$$11.description = parcel$$7.readString();
    collectionLink$$11.id = parcel$$7.readString();
    collectionLink$$11.title = parcel$$7.readString();
    collectionLink$$11.poster = parcel$$7.readString();
    // Stored again under the identity read from the parcel, so later occurrences of that key
    // return this object.
    identityMap$$8.put(identity$$9, collectionLink$$11);
    return collectionLink$$11;
  }
}
