/*
 * Converts an AssetItem to and from an Android Parcel. write emits an identity key, then the asset
 * fields (duration, expires, assetId, genres, catchUp, durationHuman, offlineAvailable,
 * expiresHuman), then the inherited images, kind, description, id, title and url. read consumes
 * them in that same order, so any added field must go into both methods at the same position. The
 * nested CatchUp and Images writers share the caller's IdentityCollection, so an instance
 * referenced twice in one pass is written once and later sent as its key.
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

public class AssetItem$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.content_items.AssetItem> {

  private com.bradatra.api.service.browse.model.content_items.AssetItem assetItem$$0;

  public AssetItem$$Parcelable(com.bradatra.api.service.browse.model.content_items.AssetItem assetItem$$2) {
    assetItem$$0 = assetItem$$2;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(assetItem$$0, out, flags, new IdentityCollection());
  }

  /**
   * A repeat of an instance already written in this pass emits only its key and returns, so its
   * fields are not duplicated.
   */
  public static void write(com.bradatra.api.service.browse.model.content_items.AssetItem assetItem$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$3 = identityMap$$2 .getKey(assetItem$$1);
    if (identity$$3 != -1) {
      parcel$$4.writeInt(identity$$3);
      return;
    }
    parcel$$4.writeInt(identityMap$$2 .put(assetItem$$1));
    parcel$$4.writeInt(assetItem$$1.duration);
    parcel$$4.writeInt(assetItem$$1.expires);
    parcel$$4.writeString(assetItem$$1.assetId);
    // A null genres list is sent as count -1 and read restores null. Otherwise the size precedes
    // that many strings; for example ["drama","news"] writes 2, "drama", "news".
    if (assetItem$$1.genres == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(assetItem$$1.genres.size());
      for ( java.lang.String genre$$3 : assetItem$$1.genres) {
        parcel$$4.writeString(genre$$3);
      }
    }
    // The catch-up data is written inline through its own writer and carries its own identity key,
    // so two assets sharing one CatchUp object write it once.
    CatchUp$$Parcelable.write(assetItem$$1.catchUp, parcel$$4, flags$$0, identityMap$$2);
    parcel$$4.writeString(assetItem$$1.durationHuman);
    // Parcel has no boolean method used here, so the flag travels as 1 or 0, and read treats only
    // 1 as true.
    parcel$$4.writeInt(assetItem$$1.offlineAvailable ? 1 : 0);
    parcel$$4.writeString(assetItem$$1.expiresHuman);
    Images$$Parcelable.write(assetItem$$1.images, parcel$$4, flags$$0, identityMap$$2);
    parcel$$4.writeString(assetItem$$1.kind);
    parcel$$4.writeString(assetItem$$1.description);
    parcel$$4.writeString(assetItem$$1.id);
    parcel$$4.writeString(assetItem$$1.title);
    parcel$$4.writeString(assetItem$$1.url);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.bradatra.api.service.browse.model.content_items.AssetItem getParcel() {
    return assetItem$$0;
  }

  /**
   * createFromParcel uses a new identity map for each top-level read, pairing with the new map
   * that writeToParcel creates.
   */
  public static final Parcelable.Creator<com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable> CREATOR = new Parcelable.Creator<com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable>() {


    @Override
    public com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable[] newArray(int size) {
      return new com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable[size];
    }

    @Override
    public com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.bradatra.api.service.browse.model.content_items.AssetItem$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
  };

  public static com.bradatra.api.service.browse.model.content_items.AssetItem read(Parcel parcel$$6, IdentityCollection identityMap$$5) {
    int identity$$7 = parcel$$6.readInt();
    // A known key returns the instance read earlier in this pass. A key that is still reserved
    // means that object is not yet built, which aborts with an exception.
    if (identityMap$$5.containsKey(identity$$7)) {
      if (identityMap$$5.isReserved(identity$$7)) {
        throw  new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradatra.api.service.browse.model.content_items.AssetItem)identityMap$$5.get(identity$$7);
    }
    // The fresh AssetItem is registered under its reserved key before any field is read, so a
    // nested back-reference resolves to it.
    int key$$8 = identityMap$$5.reserve();
    com.bradatra.api.service.browse.model.content_items.AssetItem assetItem$$7 = new com.bradatra.api.service.browse.model.content_items.AssetItem();
    identityMap$$5.put(key$$8, assetItem$$7);
    assetItem$$7.duration = parcel$$6.readInt();
    assetItem$$7.expires = parcel$$6.readInt();
    assetItem$$7.assetId = parcel$$6.readString();
    int count$$6 = parcel$$6.readInt();
    List<java.lang.String> list$$6;
    // A negative count mirrors the -1 that write uses for a null list.
    if (count$$6 < 0) {
      list$$6 = null;
    } else {
      list$$6 = new ArrayList<java.lang.String>(count$$6);
      for (int i$$14=0; i$$14<count$$6;i$$14++) {
        java.lang.String genre$$7;  genre$$7 = parcel$$6.readString();
        list$$6 .add(genre$$7);
      }
    }
    assetItem$$7.genres = list$$6;
    assetItem$$7.catchUp = CatchUp$$Parcelable.read(parcel$$6, identityMap$$5);
    assetItem$$7.durationHuman = parcel$$6.readString();
    // Any value other than 1 reads as false.
    assetItem$$7.offlineAvailable = parcel$$6.readInt() == 1;
    assetItem$$7.expiresHuman = parcel$$6.readString();
    assetItem$$7.images = Images$$Parcelable.read(parcel$$6, identityMap$$5);
    assetItem$$7.kind = parcel$$6.readString();
    assetItem$$7.description = parcel$$6.readString();
    assetItem$$7.id = parcel$$6.readString();
    assetItem$$7.title = parcel$$6.readString();
    assetItem$$7.url = parcel$$6.readString();
    return assetItem$$7;
  }

}
