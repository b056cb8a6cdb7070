/*
 * Wraps a ContentGroupItem for an Android Parcel, writing its own fields, next and the item list,
 * before the fields inherited from CategoryItem. The list goes through ContentItem$$Parcelable and
 * the images through Images$$Parcelable with the same IdentityCollection, so an object reached
 * twice in one group is stored once. Static write and read must mirror each other exactly in order
 * and count.
 */
package com.bradatra.api.service.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.content_items.ContentItem$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContentGroupItem$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.ContentGroupItem> {

	public static final ContentGroupItemCreator CREATOR = new ContentGroupItemCreator();
	private com.bradatra.api.service.browse.model.ContentGroupItem contentGroupItem$$0;

	public ContentGroupItem$$Parcelable(com.bradatra.api.service.browse.model.ContentGroupItem contentGroupItem$$0) {
		this.contentGroupItem$$0 = contentGroupItem$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(contentGroupItem$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(com.bradatra.api.service.browse.model.ContentGroupItem contentGroupItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
		int identity = identityCollection.getKey(contentGroupItem);
		// An already-recorded group is written as only its key, and read returns the instance
		// built earlier.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			int i = identityCollection.put(contentGroupItem);
			parcel.writeInt(i);
			parcel.writeString(contentGroupItem.next);
			// Size -1 marks a null list so read can restore null; a list of two items writes 2
			// followed by two item records, and an empty list writes just 0.
			if (contentGroupItem.items == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(contentGroupItem.items.size());
				for (ContentItem contentItem : contentGroupItem.items) {
					ContentItem$$Parcelable.write(contentItem, parcel, flags, identityCollection);
				}
			}
			// Inherited fields follow in the same order as in CategoryItem$$Parcelable: images,
			// kind, description, theme, id, title, url.
			Images$$Parcelable.write(contentGroupItem.images, parcel, flags, identityCollection);
			parcel.writeString(contentGroupItem.kind);
			parcel.writeString(contentGroupItem.description);
			parcel.writeString(contentGroupItem.theme);
			parcel.writeString(contentGroupItem.id);
			parcel.writeString(contentGroupItem.title);
			parcel.writeString(contentGroupItem.url);
		}
	}

	public static com.bradatra.api.service.browse.model.ContentGroupItem read(Parcel parcel, IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.browse.model.ContentGroupItem) identityCollection.get(identity);
		}
		// Registering before reading the list lets items that refer back to this group get this
		// instance; reaching its key while still reserved raises the exception above.
		int reservation = identityCollection.reserve();
		// The no-arg constructor sets items to an empty list, which is overwritten below.
		com.bradatra.api.service.browse.model.ContentGroupItem contentGroupItem = new com.bradatra.api.service.browse.model.ContentGroupItem();
		identityCollection.put(reservation, contentGroupItem);
		contentGroupItem.next = parcel.readString();
		java.util.List<ContentItem> contentItemList;
		int size = parcel.readInt();
		// Any negative size yields null items; zero yields a new empty ArrayList, not the shared
		// empty list of a fresh ContentGroupItem.
		if (size < 0) {
			contentItemList = null;
		} else {
			// Items are read one by one in write order, each consuming its own key and fields
			// before the next.
			contentItemList = new ArrayList<ContentItem>(size);
			for (int i = 0; i < size; i++) {
				contentItemList.add(ContentItem$$Parcelable.read(parcel, identityCollection));
			}
		}
		contentGroupItem.items = contentItemList;
		contentGroupItem.images = Images$$Parcelable.read(parcel, identityCollection);
		contentGroupItem.kind = parcel.readString();
		contentGroupItem.description = parcel.readString();
		contentGroupItem.theme = parcel.readString();
		contentGroupItem.id = parcel.readString();
		contentGroupItem.title = parcel.readString();
		contentGroupItem.url = parcel.readString();
		return contentGroupItem;
	}

	@Override
	public com.bradatra.api.service.browse.model.ContentGroupItem getParcel() {
		return contentGroupItem$$0;
	}

	public static final class ContentGroupItemCreator implements Parcelable.Creator<ContentGroupItem$$Parcelable> {
		@Override
		public ContentGroupItem$$Parcelable createFromParcel(Parcel parcel) {
			return new ContentGroupItem$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public ContentGroupItem$$Parcelable[] newArray(int size) {
			return new ContentGroupItem$$Parcelable[size];
		}
	}
}
