/*
 * Converts a SearchResponse to and from an Android Parcel. write emits an identity key, the next
 * token and the item list, with each item passed to ContentItem$$Parcelable.write, and read
 * consumes that exact sequence, so the two methods must change together. One IdentityCollection is
 * shared by the outer call and all nested item calls, so an instance already handled is written
 * once and later referenced by its key.
 */
package com.bradatra.api.service.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.content_items.ContentItem$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchResponse$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.SearchResponse> {

  private com.bradatra.api.service.browse.model.SearchResponse searchResponse$$0;

  public SearchResponse$$Parcelable(com.bradatra.api.service.browse.model.SearchResponse searchResponse$$2) {
    searchResponse$$0 = searchResponse$$2;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    write(searchResponse$$0, out, flags, new IdentityCollection());
  }

  /**
   * If this instance was already written in this pass, only its key is emitted. For example, an
   * instance recorded under key 3 writes just the int 3 and no fields.
   */
  public static void write(com.bradatra.api.service.browse.model.SearchResponse searchResponse$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$2) {
    int identity$$3 = identityMap$$2 .getKey(searchResponse$$1);
    if (identity$$3 != -1) {
      parcel$$4.writeInt(identity$$3);
      return;
    }
    parcel$$4.writeInt(identityMap$$2 .put(searchResponse$$1));
    parcel$$4.writeString(searchResponse$$1.next);
    // A null list is encoded as count -1 so that read can restore null. An empty list writes 0 and
    // comes back as an empty ArrayList.
    if (searchResponse$$1.items == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(searchResponse$$1.items.size());
      for ( com.bradatra.api.service.browse.model.content_items.ContentItem item$$5 : searchResponse$$1.items) {
        // Items use ContentItem's layout, so fields that only a subclass such as AssetItem has are
        // not written, and read rebuilds every item as a plain ContentItem.
        ContentItem$$Parcelable.write(item$$5, parcel$$4, flags$$0, identityMap$$2);
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public com.bradatra.api.service.browse.model.SearchResponse getParcel() {
    return searchResponse$$0;
  }

  /**
   * Android finds this static field to rebuild the wrapper. Each createFromParcel starts a fresh
   * identity map, matching the fresh one used in writeToParcel.
   */
  public static final Parcelable.Creator<com.bradatra.api.service.browse.model.SearchResponse$$Parcelable> CREATOR = new Parcelable.Creator<com.bradatra.api.service.browse.model.SearchResponse$$Parcelable>() {


    @Override
    public com.bradatra.api.service.browse.model.SearchResponse$$Parcelable[] newArray(int size) {
      return new com.bradatra.api.service.browse.model.SearchResponse$$Parcelable[size];
    }

    @Override
    public com.bradatra.api.service.browse.model.SearchResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.bradatra.api.service.browse.model.SearchResponse$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }
  };

  public static com.bradatra.api.service.browse.model.SearchResponse read(Parcel parcel$$6, IdentityCollection identityMap$$5) {
    int identity$$7 = parcel$$6.readInt();
    // A key that was already seen returns the instance read earlier. A key that is still reserved
    // means that object is mid-construction, which raises an error.
    if (identityMap$$5.containsKey(identity$$7)) {
      if (identityMap$$5.isReserved(identity$$7)) {
        throw  new ParcelerRuntimeException( "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.bradatra.api.service.browse.model.SearchResponse)identityMap$$5.get(identity$$7);
    }
    // The new object is stored before its fields are read, so a nested reference back to it
    // resolves to this same instance.
    int key$$8 = identityMap$$5.reserve();
    com.bradatra.api.service.browse.model.SearchResponse searchResponse$$8 = new com.bradatra.api.service.browse.model.SearchResponse();
    identityMap$$5.put(key$$8, searchResponse$$8);
    searchResponse$$8.next = parcel$$6.readString();
    int count$$5 = parcel$$6.readInt();
    List<com.bradatra.api.service.browse.model.content_items.ContentItem> list$$5;
    if (count$$5 < 0) {
      list$$5 = null;
    } else {
      list$$5 = new ArrayList<com.bradatra.api.service.browse.model.content_items.ContentItem>(count$$5);
      for (int i$$14=0; i$$14<count$$5;i$$14++) {
        com.bradatra.api.service.browse.model.content_items.ContentItem item$$7;  item$$7 = (com.bradatra.api.service.browse.model.content_items.ContentItem)ContentItem$$Parcelable.read(parcel$$6, identityMap$$5);
        list$$5 .add(item$$7);
      }
    }
    searchResponse$$8.items = list$$5;
    return searchResponse$$8;
  }

}
