/*
 * Parcels a Season as an instance id, a nullable season number and a nullable list of episodes,
 * with each episode written by Episode$$Parcelable using the same IdentityCollection. Sharing that
 * map means an Episode reached twice in one pass is written in full once and then only as its id.
 * On the way back, read returns the same instance both times. writeToParcel and CREATOR start a
 * new map for each parcel.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Season$$Parcelable
implements Parcelable, ParcelWrapper<Season> {

  private Season season$$0;

  public static final Creator<Season$$Parcelable> CREATOR = new Creator<Season$$Parcelable>() {

    @Override
    public Season$$Parcelable createFromParcel(Parcel parcel) {
      return new Season$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Season$$Parcelable[] newArray(int size) {
      return new Season$$Parcelable[size];
    }
  };

  public Season$$Parcelable(Season season) {
    season$$0 = season;
  }

  @Override
  public Season getParcel() {
    return season$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(season$$0, parcel, flags, new IdentityCollection());
  }

  public static Season read(Parcel parcel, IdentityCollection identityMap) {
    int back$$0 = parcel.readInt();
    Season back$$1;
    if (identityMap.containsKey(back$$0)) {
      if (identityMap.isReserved(back$$0)) {
        throw
          new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        back$$1 = (Season)identityMap.get(back$$0);
      }
    } else {

      // The bare Season is registered before its episodes are read, so an episode record that
      // points back to it by id gets this object.
      int composite = identityMap.reserve();
      Season product = (new Season());
      identityMap.put(composite, product);
      Integer back$$2;
      // -1 marks a null seasonNumber; otherwise 1 precedes the number, so season 3 is stored as 1,
      // 3.
      int back$$3 = parcel.readInt();
      if (back$$3 < 0) {
        back$$2 = null;
      } else {
        back$$2 = (parcel.readInt());
      }
      product.seasonNumber  = back$$2;
      List<Episode> back$$6;
      // This is the episode count, or -1 for a null list; 0 gives an empty list, which is distinct
      // from null.
      int back$$4 = parcel.readInt();
      if (back$$4 < 0) {
        back$$6 = null;
      } else {
        back$$6 = new ArrayList<Episode>(back$$4);
        for (int back$$5 = 0; back$$5 < back$$4; back$$5++) {
          Episode back$$7;
          // Each episode is read with the shared map, so repeated episode ids resolve to one
          // instance.
          back$$7 = (Episode$$Parcelable.read(parcel, identityMap));
          back$$6 .add(back$$7);
        }
      }
      product.episodes  = back$$6;
      back$$1 = product;
      identityMap.put(back$$0, back$$1);
    }
    return back$$1;
  }

  public static void write(Season season$$1, Parcel parcel$$1, int flags$$1, IdentityCollection identityMap$$1) {
    int back$$8;
    // A Season already written in this pass is emitted as its id only.
    back$$8 = identityMap$$1.getKey(season$$1);
    if (back$$8 != (-1)) {
      parcel$$1.writeInt(back$$8);
    } else {

      parcel$$1.writeInt(identityMap$$1 .put(season$$1));
      if (season$$1.seasonNumber  == null) {
        parcel$$1.writeInt((-1));
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(season$$1.seasonNumber );
      }
      if (season$$1.episodes  == null) {
        parcel$$1.writeInt((-1));
      } else {
        // The count goes first so read knows how many episode records to consume.
        parcel$$1 .writeInt(season$$1 .episodes .size());
        for (Episode episode$$0: season$$1 .episodes ) {
          Episode$$Parcelable.write(episode$$0, parcel$$1, flags$$1, identityMap$$1);
        }
      }
    }
  }
}
