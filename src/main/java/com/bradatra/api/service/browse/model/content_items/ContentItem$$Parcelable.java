/*
 * Converts a base ContentItem to and from an Android Parcel, writing an identity key, the Images
 * through Images$$Parcelable, and then kind, description, id, title and url. read consumes that
 * same sequence and always constructs a plain ContentItem. SearchResponse$$Parcelable uses these
 * methods for its item list, sharing one IdentityCollection, so an item repeated in the list is
 * written once and then referenced by its key.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.Images$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContentItem$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.content_items.ContentItem> {

  private com.bradatra.api.service.browse.model.content_items.ContentItem contentItem$$0;

  public ContentItem$$Parcelable(com.bradatra.api.service.browse.model.content_items.ContentItem contentItem$$2) {
    contentItem$$0 = contentItem$$2;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(contentItem$$0, out, flags, new IdentityCollection());
  }

  /**
   * Only the base fields are written even when the object is an AssetItem or LiveChannel. Their
   * extra fields do not reach the parcel through this method.
   */
  public static void write(com.bradatra.api.service.browse.model.content_items.ContentItem contentItem$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$3 = identityMap$$2 .getKey(contentItem$$1);
    if (identity$$3 != -1) {
      parcel$$4.writeInt(identity$$3);
      return;
    }
    parcel$$4.writeInt(identityMap$$2 .put(contentItem$$1));
    // Images goes first, and read expects it first as well. Any reordering must be made in both
    // methods.
    Images$$Parcelable.write(contentItem$$1.images, parcel$$4, flags$$0, identityMap$$2);
    parcel$$4.writeString(contentItem$$1.kind);
    parcel$$4.writeString(contentItem$$1.description);
    parcel$$4.writeString(contentItem$$1.id);
    parcel$$4.writeString(contentItem$$1.title);
    parcel$$4.writeString(contentItem$$1.url);
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.bradatra.api.service.browse.model.content_items.ContentItem getParcel() {
    return contentItem$$0;
  }

  /**
   * Android uses this field to recreate the wrapper, with a new identity map for each top-level
   * read.
   */
  public static final Parcelable.Creator<ContentItem$$Parcelable> CREATOR = new Parcelable.Creator<ContentItem$$Parcelable>() {


    @Override
    public ContentItem$$Parcelable[] newArray(int size) {
      return new ContentItem$$Parcelable[size];
    }

    @Override
    public ContentItem$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new ContentItem$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
  };

  public static com.bradatra.api.service.browse.model.content_items.ContentItem read(Parcel parcel$$6, IdentityCollection identityMap$$5) {
    int identity$$7 = parcel$$6.readInt();
    // A repeated key returns the object read earlier. A key that is still reserved means a loop
    // during construction and throws.
    if (identityMap$$5.containsKey(identity$$7)) {
      if (identityMap$$5.isReserved(identity$$7)) {
        throw  new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradatra.api.service.browse.model.content_items.ContentItem)identityMap$$5.get(identity$$7);
    }
    // Registering the new item right after reserving its key lets a nested reference back to it
    // resolve.
    int key$$8 = identityMap$$5.reserve();
    com.bradatra.api.service.browse.model.content_items.ContentItem contentItem$$7 = new com.bradatra.api.service.browse.model.content_items.ContentItem();
    identityMap$$5.put(key$$8, contentItem$$7);
    contentItem$$7.images = Images$$Parcelable.read(parcel$$6, identityMap$$5);
    contentItem$$7.kind = parcel$$6.readString();
    contentItem$$7.description = parcel$$6.readString();
    contentItem$$7.id = parcel$$6.readString();
    contentItem$$7.title = parcel$$6.readString();
    contentItem$$7.url = parcel$$6.readString();
    return contentItem$$7;
  }

}
