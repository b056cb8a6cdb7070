/*
 * Wraps a ViewableInterface so it can travel through an Android Parcel, writing its seven string
 * fields and reading them back in the same order. An IdentityCollection tracks instances during
 * one pass. The first time an object is written it gets a new integer key followed by its fields,
 * and a later reference writes only that key. On read, a known key returns the stored instance,
 * while a new key reserves a slot, fills a fresh object and records it. writeToParcel and CREATOR
 * each start a top-level pass with an empty identity map.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewableInterface$$Parcelable implements Parcelable, ParcelWrapper<ViewableInterface> {
  private ViewableInterface viewableInterface;

  public ViewableInterface$$Parcelable(ViewableInterface viewableInterface) {
    this.viewableInterface = viewableInterface;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ViewableInterface$$Parcelable.write(viewableInterface, parcel, flags, new IdentityCollection());
  }

  public static void write(ViewableInterface viewableInterface, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 when this instance has not yet been written in this pass; any other value is
    // a back-reference, so only the key is written.
    int identity = identityMap.getKey(viewableInterface);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the new key, and it is written before the fields so read() can tell a fresh
      // object from a repeat.
      parcel.writeInt(identityMap.put(viewableInterface));
      parcel.writeString(viewableInterface.image);
      parcel.writeString(viewableInterface.bradatraId);
      parcel.writeString(viewableInterface.typeName);
      parcel.writeString(viewableInterface.description);
      parcel.writeString(viewableInterface.id);
      parcel.writeString(viewableInterface.title);
      parcel.writeString(viewableInterface.poster);
    }
  }

  public static ViewableInterface read(Parcel parcel, IdentityCollection identityMap) {
    ViewableInterface existing;
    ViewableInterface viewableInterface;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to an object whose fields are still being read, so a reference to
      // it here cannot be resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      existing = (ViewableInterface) identityMap.get(identity);
      return existing;
    } else {
      // reserve a slot before reading so that nested references can be detected
      int reservation = identityMap.reserve();
      viewableInterface = new ViewableInterface();
      identityMap.put(reservation, viewableInterface);
      // Same order as write(): image, bradatraId, typeName, description, id, title, poster.
      viewableInterface.image = parcel.readString();
      viewableInterface.bradatraId = parcel.readString();
      viewableInterface.typeName = parcel.readString();
      viewableInterface.description = parcel.readString();
      viewableInterface.id = parcel.readString();
      viewableInterface.title = parcel.readString();
      viewableInterface.poster = parcel.readString();
      // Recording the object under the key read from the parcel lets later back-references in the
      // same parcel return this instance.
      identityMap.put(identity, viewableInterface);
      return viewableInterface;
    }
  }

  @Override
  public ViewableInterface getParcel() {
    return viewableInterface;
  }

  public static final Creator<ViewableInterface$$Parcelable> CREATOR = new Creator<ViewableInterface$$Parcelable>() {
    @Override
    public ViewableInterface$$Parcelable[] newArray(int size) {
      return new ViewableInterface$$Parcelable[size];
    }

    @Override
    public ViewableInterface$$Parcelable createFromParcel(Parcel parcel) {
      // Each createFromParcel call starts a fresh identity map, so keys never carry over between
      // separate parcels.
      return new ViewableInterface$$Parcelable(read(parcel, new IdentityCollection()));
    }
  };
}
