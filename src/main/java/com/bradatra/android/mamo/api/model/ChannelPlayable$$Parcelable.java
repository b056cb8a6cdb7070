/*
 * Parcels a ChannelPlayable for Parceler. write emits an identity int, then duration, the nested
 * Rights through its own wrapper, kind by enum name and id, and read rebuilds them in that order.
 * The shared IdentityCollection lets a ChannelPlayable reached more than once, for example from a
 * Channel being parceled, be stored once and restored as one instance.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChannelPlayable$$Parcelable implements Parcelable, ParcelWrapper<ChannelPlayable> {
  private ChannelPlayable channelPlayable$$0;

  public ChannelPlayable$$Parcelable(ChannelPlayable channelPlayable$$2) {
    channelPlayable$$0 = channelPlayable$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A fresh map per top-level write, so identities are scoped to this parcel.
    write(channelPlayable$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(ChannelPlayable channelPlayable$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
    // -1 marks an instance not yet written; a known one is reduced to its key.
    int identity$$5 = identityMap$$4.getKey(channelPlayable$$2);
    if (identity$$5 != -1) {
      parcel$$3.writeInt(identity$$5);
    } else {
      parcel$$3.writeInt(identityMap$$4.put(channelPlayable$$2));
      parcel$$3.writeInt(channelPlayable$$2.duration);
      Rights$$Parcelable.write(channelPlayable$$2.rights, parcel$$3, flags, identityMap$$4);
      // kind is inherited and travels as its constant name, or as a null string when unset.
      PlayableKind kind = channelPlayable$$2.kind;
      parcel$$3.writeString(kind == null ? null : kind.name());
      parcel$$3.writeString(channelPlayable$$2.id);
    }
  }

  @Override
  public ChannelPlayable getParcel() {
    return channelPlayable$$0;
  }

  public static final Parcelable.Creator<ChannelPlayable$$Parcelable> CREATOR = new Parcelable.Creator<ChannelPlayable$$Parcelable>() {
    public ChannelPlayable$$Parcelable createFromParcel(Parcel parcel$$6) {
      return new ChannelPlayable$$Parcelable(read(parcel$$6, new IdentityCollection()));
    }

    public ChannelPlayable$$Parcelable[] newArray(int size) {
      return new ChannelPlayable$$Parcelable[size];
    }
  };

  public static ChannelPlayable read(Parcel parcel$$7, IdentityCollection identityMap$$8) {
    int identity$$9 = parcel$$7.readInt();
    // A repeated identity returns the instance already built; one still reserved aborts with
    // ParcelerRuntimeException.
    if (identityMap$$8.containsKey(identity$$9)) {
      if (identityMap$$8.isReserved(identity$$9)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChannelPlayable) identityMap$$8.get(identity$$9);
    }
    // Stored under a reserved key before its fields are read, and stored again under the parcel
    // identity once complete.
    int key$$10 = identityMap$$8.reserve();
    ChannelPlayable channelPlayable$$11 = new ChannelPlayable();
    identityMap$$8.put(key$$10, channelPlayable$$11);
    channelPlayable$$11.duration = parcel$$7.readInt();
    channelPlayable$$11.rights = Rights$$Parcelable.read(parcel$$7, identityMap$$8);
    String name$$12 = parcel$$7.readString();
    // A name with no matching PlayableKind constant makes Enum.valueOf throw
    // IllegalArgumentException.
    channelPlayable$$11.kind = name$$12 == null ? null : (PlayableKind) Enum.valueOf(PlayableKind.class, name$$12);
    channelPlayable$$11.id = parcel$$7.readString();
    identityMap$$8.put(identity$$9, channelPlayable$$11);
    return channelPlayable$$11;
  }
}
