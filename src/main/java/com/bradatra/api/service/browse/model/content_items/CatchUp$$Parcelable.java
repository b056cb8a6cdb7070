/*
 * Converts a CatchUp to and from an Android Parcel, writing an identity key and then channelName,
 * channelLogoDark, channelLogo, channelId and channelAiredTimestamp. read consumes them in that
 * order, so both methods must keep the same sequence. AssetItem and LiveChannel call these static
 * methods with their own identity map, so one CatchUp shared by several items is written once per
 * pass.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CatchUp$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.content_items.CatchUp> {

  private com.bradatra.api.service.browse.model.content_items.CatchUp catchUp$$0;

  public CatchUp$$Parcelable(com.bradatra.api.service.browse.model.content_items.CatchUp catchUp$$2) {
    catchUp$$0 = catchUp$$2;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(catchUp$$0, out, flags, new IdentityCollection());
  }

  /**
   * A CatchUp already written in this pass emits only its key. Otherwise a new key is recorded,
   * followed by the five fields.
   */
  public static void write(com.bradatra.api.service.browse.model.content_items.CatchUp catchUp$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$3 = identityMap$$2 .getKey(catchUp$$1);
    if (identity$$3 != -1) {
      parcel$$4.writeInt(identity$$3);
      return;
    }
    parcel$$4.writeInt(identityMap$$2 .put(catchUp$$1));
    parcel$$4.writeString(catchUp$$1.channelName);
    parcel$$4.writeString(catchUp$$1.channelLogoDark);
    parcel$$4.writeString(catchUp$$1.channelLogo);
    parcel$$4.writeString(catchUp$$1.channelId);
    // The timestamp is written as a long, and read must use readLong at this same position.
    parcel$$4.writeLong(catchUp$$1.channelAiredTimestamp);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.bradatra.api.service.browse.model.content_items.CatchUp getParcel() {
    return catchUp$$0;
  }

  /**
   * Each createFromParcel uses a fresh identity map, pairing with the fresh map that writeToParcel
   * creates.
   */
  public static final Parcelable.Creator<CatchUp$$Parcelable> CREATOR = new Parcelable.Creator<CatchUp$$Parcelable>() {


    @Override
    public CatchUp$$Parcelable[] newArray(int size) {
      return new CatchUp$$Parcelable[size];
    }

    @Override
    public CatchUp$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new CatchUp$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
  };

  public static com.bradatra.api.service.browse.model.content_items.CatchUp read(Parcel parcel$$6, IdentityCollection identityMap$$5) {
    int identity$$7 = parcel$$6.readInt();
    // A key that is known and finished returns the shared instance. A key that is still reserved
    // throws instead of returning an incomplete object.
    if (identityMap$$5.containsKey(identity$$7)) {
      if (identityMap$$5.isReserved(identity$$7)) {
        throw  new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradatra.api.service.browse.model.content_items.CatchUp)identityMap$$5.get(identity$$7);
    }
    // The new CatchUp is registered before its fields are read, so its key is resolvable during
    // the rest of the pass.
    int key$$8 = identityMap$$5.reserve();
    com.bradatra.api.service.browse.model.content_items.CatchUp catchUp$$7 = new com.bradatra.api.service.browse.model.content_items.CatchUp();
    identityMap$$5.put(key$$8, catchUp$$7);
    catchUp$$7.channelName = parcel$$6.readString();
    catchUp$$7.channelLogoDark = parcel$$6.readString();
    catchUp$$7.channelLogo = parcel$$6.readString();
    catchUp$$7.channelId = parcel$$6.readString();
    catchUp$$7.channelAiredTimestamp = parcel$$6.readLong();
    return catchUp$$7;
  }

}
