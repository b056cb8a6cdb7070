/*
 * Converts a LiveChannel to and from an Android Parcel using the same layout as AssetItem's: an
 * identity key, the asset fields, a nested CatchUp, and then the inherited Images and text fields.
 * read consumes that exact order and builds a LiveChannel. It shares the IdentityCollection with
 * the CatchUp and Images writers so that shared instances are written once per pass.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.Images$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveChannel$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.content_items.LiveChannel> {

  private com.bradatra.api.service.browse.model.content_items.LiveChannel liveChannel$$0;

  public LiveChannel$$Parcelable(com.bradatra.api.service.browse.model.content_items.LiveChannel liveChannel$$2) {
    liveChannel$$0 = liveChannel$$2;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(liveChannel$$0, out, flags, new IdentityCollection());
  }

  /**
   * If this channel was already written in the current pass, only its key is emitted, and the
   * reader returns the earlier instance for it.
   */
  public static void write(com.bradatra.api.service.browse.model.content_items.LiveChannel liveChannel$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$3 = identityMap$$2 .getKey(liveChannel$$1);
    if (identity$$3 != -1) {
      parcel$$4.writeInt(identity$$3);
      return;
    }
    parcel$$4.writeInt(identityMap$$2 .put(liveChannel$$1));
    parcel$$4.writeInt(liveChannel$$1.duration);
    parcel$$4.writeInt(liveChannel$$1.expires);
    parcel$$4.writeString(liveChannel$$1.assetId);
    // A null genres list is sent as -1, and an empty list as 0 followed by no strings. For
    // example, ["sport"] writes 1 and then "sport".
    if (liveChannel$$1.genres == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(liveChannel$$1.genres.size());
      for ( java.lang.String genre$$3 : liveChannel$$1.genres) {
        parcel$$4.writeString(genre$$3);
      }
    }
    // CatchUp is written inline with its own identity key, so a CatchUp shared by several channels
    // is written once.
    CatchUp$$Parcelable.write(liveChannel$$1.catchUp, parcel$$4, flags$$0, identityMap$$2);
    parcel$$4.writeString(liveChannel$$1.durationHuman);
    // The flag is written as 1 or 0, and read accepts only 1 as true.
    parcel$$4.writeInt(liveChannel$$1.offlineAvailable ? 1 : 0);
    parcel$$4.writeString(liveChannel$$1.expiresHuman);
    Images$$Parcelable.write(liveChannel$$1.images, parcel$$4, flags$$0, identityMap$$2);
    parcel$$4.writeString(liveChannel$$1.kind);
    parcel$$4.writeString(liveChannel$$1.description);
    parcel$$4.writeString(liveChannel$$1.id);
    parcel$$4.writeString(liveChannel$$1.title);
    parcel$$4.writeString(liveChannel$$1.url);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.bradatra.api.service.browse.model.content_items.LiveChannel getParcel() {
    return liveChannel$$0;
  }

  /**
   * Each createFromParcel begins with an empty identity map to match writeToParcel.
   */
  public static final Parcelable.Creator<com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable> CREATOR = new Parcelable.Creator<com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable>() {


    @Override
    public com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable[] newArray(int size) {
      return new com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable[size];
    }

    @Override
    public com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.bradatra.api.service.browse.model.content_items.LiveChannel$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
  };

  public static com.bradatra.api.service.browse.model.content_items.LiveChannel read(Parcel parcel$$6, IdentityCollection identityMap$$5) {
    int identity$$7 = parcel$$6.readInt();
    // A finished key returns the shared instance. A key still reserved means that object is
    // mid-construction, and the read throws.
    if (identityMap$$5.containsKey(identity$$7)) {
      if (identityMap$$5.isReserved(identity$$7)) {
        throw  new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradatra.api.service.browse.model.content_items.LiveChannel)identityMap$$5.get(identity$$7);
    }
    // The channel is stored under its reserved key before its fields are read, so nested
    // references to it resolve to this instance.
    int key$$8 = identityMap$$5.reserve();
    com.bradatra.api.service.browse.model.content_items.LiveChannel liveChannel$$7 = new com.bradatra.api.service.browse.model.content_items.LiveChannel();
    identityMap$$5.put(key$$8, liveChannel$$7);
    liveChannel$$7.duration = parcel$$6.readInt();
    liveChannel$$7.expires = parcel$$6.readInt();
    liveChannel$$7.assetId = parcel$$6.readString();
    int count$$6 = parcel$$6.readInt();
    List<java.lang.String> list$$6;
    // A negative count restores a null genres list, matching the -1 that write uses.
    if (count$$6 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new ArrayList<java.lang.String>(count$$6);
      for (int i$$14=0; i$$14<count$$6;i$$14++) {
        java.lang.String genre$$7;  genre$$7 = parcel$$6.readString();
        list$$6 .add(genre$$7);
      }
    }
    liveChannel$$7.genres = list$$6;
    liveChannel$$7.catchUp = CatchUp$$Parcelable.read(parcel$$6, identityMap$$5);
    liveChannel$$7.durationHuman = parcel$$6.readString();
    // Any value other than 1 becomes false.
    liveChannel$$7.offlineAvailable = parcel$$6.readInt() == 1;
    liveChannel$$7.expiresHuman = parcel$$6.readString();
    liveChannel$$7.images = Images$$Parcelable.read(parcel$$6, identityMap$$5);
    liveChannel$$7.kind = parcel$$6.readString();
    liveChannel$$7.description = parcel$$6.readString();
    liveChannel$$7.id = parcel$$6.readString();
    liveChannel$$7.title = parcel$$6.readString();
    liveChannel$$7.url = parcel$$6.readString();
    return liveChannel$$7;
  }

}
