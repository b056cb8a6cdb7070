/*
 * Carries a BroadcastPlayable across an Android Parcel through Parceler's ParcelWrapper.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and delegate to the static write
 * and read, which take that map as a parameter so one map can span a whole object graph. write
 * emits an identity int, then broadcast, catchup, channel, watchOffset, kind and id, and read
 * consumes the same sequence, so a change to one must be mirrored in the other. Through the
 * identity map, an instance met twice in one parcel is rebuilt as a single shared object.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BroadcastPlayable$$Parcelable implements Parcelable, ParcelWrapper<BroadcastPlayable> {
  private BroadcastPlayable broadcastPlayable$$0;

  public BroadcastPlayable$$Parcelable(BroadcastPlayable broadcastPlayable$$2) {
    broadcastPlayable$$0 = broadcastPlayable$$2;
  }

  @Override
  public int describeContents() {
    // No file descriptors or other special objects are written, so the content bitmask is 0.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A new map per call means shared references are tracked only within this one parcel write.
    write(broadcastPlayable$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(BroadcastPlayable broadcastPlayable$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
    // getKey gives -1 for an instance not yet written in this pass; a known one is written only as
    // its key, so a repeated reference costs one int.
    int identity$$5 = identityMap$$4.getKey(broadcastPlayable$$2);
    if (identity$$5 != -1) {
      parcel$$3.writeInt(identity$$5);
    } else {
      // put registers the instance and returns its new key, which goes out before the fields
      // because read needs it first to choose between lookup and build.
      parcel$$3.writeInt(identityMap$$4.put(broadcastPlayable$$2));
      Broadcast$$Parcelable.write(broadcastPlayable$$2.broadcast, parcel$$3, flags, identityMap$$4);
      Catchup$$Parcelable.write(broadcastPlayable$$2.catchup, parcel$$3, flags, identityMap$$4);
      Channel$$Parcelable.write(broadcastPlayable$$2.channel, parcel$$3, flags, identityMap$$4);
      parcel$$3.writeInt(broadcastPlayable$$2.watchOffset);
      // kind is inherited and travels as its constant name, or as a null string when unset.
      PlayableKind kind = broadcastPlayable$$2.kind;
      parcel$$3.writeString(kind == null ? null : kind.name());
      parcel$$3.writeString(broadcastPlayable$$2.id);
    }
  }

  @Override
  public BroadcastPlayable getParcel() {
    return broadcastPlayable$$0;
  }

  public static final Parcelable.Creator<BroadcastPlayable$$Parcelable> CREATOR = new Parcelable.Creator<BroadcastPlayable$$Parcelable>() {
    public BroadcastPlayable$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new BroadcastPlayable$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    public BroadcastPlayable$$Parcelable[] newArray(int size) {
      return new BroadcastPlayable$$Parcelable[size];
    }
  };

  /**
   * The identity comes first: one already in the map returns the existing instance, so references
   * shared at write time stay shared after reading.
   */
  public static BroadcastPlayable read(Parcel parcel$$7, IdentityCollection identityMap$$8) {
    int identity$$9 = parcel$$7.readInt();
    if (identityMap$$8.containsKey(identity$$9)) {
      // An identity still marked reserved ends reading with ParcelerRuntimeException instead of
      // returning its entry.
      if (identityMap$$8.isReserved(identity$$9)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BroadcastPlayable) identityMap$$8.get(identity$$9);
    }
    // The new instance is stored under a reserved key before any field is read, then stored again
    // under the parcel's identity once every field is set.
    int key$$10 = identityMap$$8.reserve();
    BroadcastPlayable broadcastPlayable$$11 = new BroadcastPlayable();
    identityMap$$8.put(key$$10, broadcastPlayable$$11);
    broadcastPlayable$$11.broadcast = Broadcast$$Parcelable.read(parcel$$7, identityMap$$8);
    broadcastPlayable$$11.catchup = Catchup$$Parcelable.read(parcel$$7, identityMap$$8);
    broadcastPlayable$$11.channel = Channel$$Parcelable.read(parcel$$7, identityMap$$8);
    broadcastPlayable$$11.watchOffset = parcel$$7.readInt();
    String name$$12 = parcel$$7.readString();
    // A name with no matching PlayableKind constant makes Enum.valueOf throw
    // IllegalArgumentException.
    broadcastPlayable$$11.kind = name$$12 == null ? null : (PlayableKind) Enum.valueOf(PlayableKind.class, name$$12);
    broadcastPlayable$$11.id = parcel$$7.readString();
    identityMap$$8.put(identity$$9, broadcastPlayable$$11);
    return broadcastPlayable$$11;
  }
}
