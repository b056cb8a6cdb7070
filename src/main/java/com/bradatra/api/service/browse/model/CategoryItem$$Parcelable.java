/*
 * Wraps a CategoryItem so it can travel in an Android Parcel, using Parceler's IdentityCollection
 * to record each object once. writeToParcel and the Creator each start a fresh collection and
 * delegate to the static write and read, which other wrappers call with a shared collection so
 * repeated objects become back-references. write and read must handle fields in exactly the same
 * order, because the parcel holds no field names.
 */
package com.bradatra.api.service.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryItem$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.CategoryItem> {

	public static final CategoryItemCreator CREATOR = new CategoryItemCreator();
	private com.bradatra.api.service.browse.model.CategoryItem categoryItem$$0;

	public CategoryItem$$Parcelable(com.bradatra.api.service.browse.model.CategoryItem categoryItem$$0) {
		this.categoryItem$$0 = categoryItem$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(categoryItem$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(com.bradatra.api.service.browse.model.CategoryItem categoryItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
		// getKey returns -1 for an object not yet recorded; a recorded one is written as just its
		// key, and the reader returns the instance already built for it.
		int identity = identityCollection.getKey(categoryItem);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			int i = identityCollection.put(categoryItem);
			parcel.writeInt(i);
			// The order images, kind, description, theme, id, title, url must match read below; a
			// new field has to go at the same position in both.
			Images$$Parcelable.write(categoryItem.images, parcel, flags, identityCollection);
			parcel.writeString(categoryItem.kind);
			parcel.writeString(categoryItem.description);
			parcel.writeString(categoryItem.theme);
			parcel.writeString(categoryItem.id);
			parcel.writeString(categoryItem.title);
			parcel.writeString(categoryItem.url);
		}
	}

	public static com.bradatra.api.service.browse.model.CategoryItem read(Parcel parcel, IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.browse.model.CategoryItem) identityCollection.get(identity);
		}
		// The new instance is registered under its reserved key before nested reads, so a later
		// back-reference to that key resolves to it; a key found still only reserved is rejected
		// above.
		int reservation = identityCollection.reserve();
		com.bradatra.api.service.browse.model.CategoryItem categoryItem = new com.bradatra.api.service.browse.model.CategoryItem();
		identityCollection.put(reservation, categoryItem);
		categoryItem.images = Images$$Parcelable.read(parcel, identityCollection);
		categoryItem.kind = parcel.readString();
		categoryItem.description = parcel.readString();
		categoryItem.theme = parcel.readString();
		categoryItem.id = parcel.readString();
		categoryItem.title = parcel.readString();
		categoryItem.url = parcel.readString();
		return categoryItem;
	}

	@Override
	public com.bradatra.api.service.browse.model.CategoryItem getParcel() {
		return categoryItem$$0;
	}

	public static final class CategoryItemCreator implements Parcelable.Creator<CategoryItem$$Parcelable> {
		@Override
		public CategoryItem$$Parcelable createFromParcel(Parcel parcel) {
			return new CategoryItem$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public CategoryItem$$Parcelable[] newArray(int size) {
			return new CategoryItem$$Parcelable[size];
		}
	}
}
