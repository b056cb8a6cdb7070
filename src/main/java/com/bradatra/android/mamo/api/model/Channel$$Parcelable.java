/*
 * Moves a Channel in and out of an Android Parcel for Parceler, using the same identity-map scheme
 * as the BroadcastPlayable wrapper: an identity int, then the fields, with a repeated instance
 * written only as its key. Nested objects go through the OfferInterfaceType, ProvidedBy, Broadcast
 * and ChannelPlayable wrappers, all sharing one IdentityCollection. As a result, a Broadcast that
 * sits in schedule, broadcasts, broadcastsFromLive and broadcastById is stored in full once and
 * comes back as one instance. Lists go as a size followed by their elements, with -1 for null, and
 * read must consume values in exactly the order write emits them.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Channel$$Parcelable implements Parcelable, ParcelWrapper<Channel> {
  private Channel channel$$0;

  public Channel$$Parcelable(Channel channel$$2) {
    channel$$0 = channel$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    // A fresh map per call, so sharing is detected only among objects inside this one Channel's
    // graph.
    write(channel$$0, parcel$$1, flags, new IdentityCollection());
  }

  public static void write(Channel channel$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$4) {
    // -1 means this Channel is not yet in the map; otherwise only its key is written and every
    // field is skipped.
    int identity$$5 = identityMap$$4.getKey(channel$$2);
    if (identity$$5 != -1) {
      parcel$$3.writeInt(identity$$5);
    } else {
      // The new key is written ahead of the fields because read needs it before anything else.
      parcel$$3.writeInt(identityMap$$4.put(channel$$2));
      // Null and empty lists differ on the wire: null writes -1 and reads back as null, while an
      // empty list writes 0 and reads back as an empty ArrayList.
      if (channel$$2.offers == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(channel$$2.offers.size());
        for (OfferInterfaceType offerInterfaceType$$6 : channel$$2.offers) {
          OfferInterfaceType$$Parcelable.write(offerInterfaceType$$6, parcel$$3, flags, identityMap$$4);
        }
      }
      ProvidedBy$$Parcelable.write(channel$$2.providedBy, parcel$$3, flags, identityMap$$4);
      if (channel$$2.schedule == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(channel$$2.schedule.size());
        // Two levels of size prefix: a schedule of [[a, b], null] writes 2, then 2 followed by a
        // and b, then -1 for the null inner list.
        for (List<Broadcast> broadcast$$7 : channel$$2.schedule) {
          if (broadcast$$7 == null) {
            parcel$$3.writeInt(-1);
          } else {
            parcel$$3.writeInt(broadcast$$7.size());
            for (Broadcast broadcast$$8 : broadcast$$7) {
              Broadcast$$Parcelable.write(broadcast$$8, parcel$$3, flags, identityMap$$4);
            }
          }
        }
      }
      parcel$$3.writeString(channel$$2.logoDark);
      // Boolean.TRUE writes 1 then 1, FALSE writes 1 then 0, and null writes only -1.
      if (channel$$2.inMyList == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(channel$$2.inMyList ? 1 : 0);
      }
      parcel$$3.writeString(channel$$2.logoLight);
      if (channel$$2.genres == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(channel$$2.genres.size());
        // Each genre goes through writeString, so a null entry inside the list comes back as null.
        for (String string$$9 : channel$$2.genres) {
          parcel$$3.writeString(string$$9);
        }
      }
      if (channel$$2.broadcasts == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(channel$$2.broadcasts.size());
        for (Broadcast broadcast$$10 : channel$$2.broadcasts) {
          Broadcast$$Parcelable.write(broadcast$$10, parcel$$3, flags, identityMap$$4);
        }
      }
      if (channel$$2.broadcastsFromLive == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(channel$$2.broadcastsFromLive.size());
        for (Broadcast broadcast$$11 : channel$$2.broadcastsFromLive) {
          Broadcast$$Parcelable.write(broadcast$$11, parcel$$3, flags, identityMap$$4);
        }
      }
      // broadcastById shares the map, so if the same object is already in one of the lists above,
      // only its key is written here.
      Broadcast$$Parcelable.write(channel$$2.broadcastById, parcel$$3, flags, identityMap$$4);
      // The ChannelPlayable wrapper writes duration, rights, kind and id after its own identity
      // int.
      ChannelPlayable$$Parcelable.write(channel$$2.playable, parcel$$3, flags, identityMap$$4);
      // The last seven strings are inherited fields, written in the order read expects them.
      parcel$$3.writeString(channel$$2.image);
      parcel$$3.writeString(channel$$2.bradatraId);
      parcel$$3.writeString(channel$$2.typeName);
      parcel$$3.writeString(channel$$2.description);
      parcel$$3.writeString(channel$$2.id);
      parcel$$3.writeString(channel$$2.title);
      parcel$$3.writeString(channel$$2.poster);
    }
  }

  @Override
  public Channel getParcel() {
    return channel$$0;
  }

  public static final Parcelable.Creator<Channel$$Parcelable> CREATOR = new Parcelable.Creator<Channel$$Parcelable>() {
    // Each unparcel starts a new map, mirroring writeToParcel.
    public Channel$$Parcelable createFromParcel(Parcel parcel$$13) {
      return new Channel$$Parcelable(read(parcel$$13, new IdentityCollection()));
    }

    public Channel$$Parcelable[] newArray(int size$$2) {
      return new Channel$$Parcelable[size$$2];
    }
  };

  public static Channel read(Parcel parcel$$14, IdentityCollection identityMap$$15) {
    // A known identity returns the instance already built in this read; a reserved one aborts with
    // ParcelerRuntimeException.
    int identity$$16 = parcel$$14.readInt();
    if (identityMap$$15.containsKey(identity$$16)) {
      if (identityMap$$15.isReserved(identity$$16)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Channel) identityMap$$15.get(identity$$16);
    }
    // The Channel is stored under a reserved key before its fields are read, then stored again
    // under the parcel identity at the end.
    int key$$17 = identityMap$$15.reserve();
    Channel channel$$18 = new Channel();
    identityMap$$15.put(key$$17, channel$$18);
    int size$$3 = parcel$$14.readInt();
    List<OfferInterfaceType> list$$19;
    // Any negative size is treated as a null list, and 0 gives an empty list.
    if (size$$3 < 0) {
      list$$19 = null;
    } else {
      list$$19 = new ArrayList<OfferInterfaceType>(size$$3);
      for (int i$$20 = 0; i$$20 < size$$3; i$$20++) {
        list$$19.add(OfferInterfaceType$$Parcelable.read(parcel$$14, identityMap$$15));
      }
    }
    channel$$18.offers = list$$19;
    channel$$18.providedBy = ProvidedBy$$Parcelable.read(parcel$$14, identityMap$$15);
    int size$$5 = parcel$$14.readInt();
    List<List<Broadcast>> list$$23;
    if (size$$5 < 0) {
      list$$23 = null;
    } else {
      list$$23 = new ArrayList<List<Broadcast>>(size$$5);
      // Each inner list carries its own size or -1, decoded the same way as the outer one.
      for (int i$$24 = 0; i$$24 < size$$5; i$$24++) {
        int size$$6 = parcel$$14.readInt();
        List<Broadcast> list$$22;
        if (size$$6 < 0) {
          list$$22 = null;
        } else {
          list$$22 = new ArrayList<Broadcast>(size$$6);
          for (int i$$25 = 0; i$$25 < size$$6; i$$25++) {
            list$$22.add(Broadcast$$Parcelable.read(parcel$$14, identityMap$$15));
          }
        }
        list$$23.add(list$$22);
      }
    }
    channel$$18.schedule = list$$23;
    channel$$18.logoDark = parcel$$14.readString();
    // A presence marker precedes the stored boolean value
    channel$$18.inMyList = parcel$$14.readInt() < 0 ? null : parcel$$14.readInt() == 1;
    channel$$18.logoLight = parcel$$14.readString();
    int size$$7 = parcel$$14.readInt();
    List<String> list$$26;
    if (size$$7 < 0) {
      list$$26 = null;
    } else {
      list$$26 = new ArrayList<String>(size$$7);
      for (int i$$27 = 0; i$$27 < size$$7; i$$27++) {
        list$$26.add(parcel$$14.readString());
      }
    }
    channel$$18.genres = list$$26;
    int size$$8 = parcel$$14.readInt();
    List<Broadcast> list$$29;
    if (size$$8 < 0) {
      list$$29 = null;
    } else {
      list$$29 = new ArrayList<Broadcast>(size$$8);
      for (int i$$30 = 0; i$$30 < size$$8; i$$30++) {
        list$$29.add(Broadcast$$Parcelable.read(parcel$$14, identityMap$$15));
      }
    }
    channel$$18.broadcasts = list$$29;
    int size$$9 = parcel$$14.readInt();
    List<Broadcast> list$$32;
    if (size$$9 < 0) {
      list$$32 = null;
    } else {
      list$$32 = new ArrayList<Broadcast>(size$$9);
      for (int i$$33 = 0; i$$33 < size$$9; i$$33++) {
        list$$32.add(Broadcast$$Parcelable.read(parcel$$14, identityMap$$15));
      }
    }
    channel$$18.broadcastsFromLive = list$$32;
    // Read after the lists, so if this Broadcast already appeared there, the identity lookup
    // returns that same instance.
    channel$$18.broadcastById = Broadcast$$Parcelable.read(parcel$$14, identityMap$$15);
    channel$$18.playable = ChannelPlayable$$Parcelable.read(parcel$$14, identityMap$$15);
    // These strings must stay in write order; a swap would assign values to the wrong fields
    // without any error.
    channel$$18.image = parcel$$14.readString();
    channel$$18.bradatraId = parcel$$14.readString();
    channel$$18.typeName = parcel$$14.readString();
    channel$$18.description = parcel$$14.readString();
    channel$$18.id = parcel$$14.readString();
    channel$$18.title = parcel$$14.readString();
    channel$$18.poster = parcel$$14.readString();
    // Stored under the identity read at the start, so later references to that identity in this
    // parcel resolve to this Channel.
    identityMap$$15.put(identity$$16, channel$$18);
    return channel$$18;
  }
}
