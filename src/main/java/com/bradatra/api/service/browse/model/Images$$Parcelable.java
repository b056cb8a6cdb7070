/*
 * Wraps an Images value for an Android Parcel, writing its three URL strings after an identity
 * key. Category and content group wrappers call the static write and read directly with their own
 * IdentityCollection, so one Images instance shared by several items is written once and read back
 * as one shared object.
 */
package com.bradatra.api.service.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Images$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.browse.model.Images> {

	public static final ImagesCreator CREATOR = new ImagesCreator();
	private com.bradatra.api.service.browse.model.Images images$$0;

	public Images$$Parcelable(com.bradatra.api.service.browse.model.Images images$$0) {
		this.images$$0 = images$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A fresh IdentityCollection scopes identity to this one write.
		write(images$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(com.bradatra.api.service.browse.model.Images images, Parcel parcel, int flags, IdentityCollection identityCollection) {
		int identity = identityCollection.getKey(images);
		// A repeat is written as just its key; a reader using the same collection returns the
		// earlier instance.
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			int i = identityCollection.put(images);
			parcel.writeInt(i);
			// The order sixteenNine, threeFour, defaultUrl must match read; swapping two would
			// silently load one URL into the other field.
			parcel.writeString(images.sixteenNine);
			parcel.writeString(images.threeFour);
			parcel.writeString(images.defaultUrl);
		}
	}

	public static com.bradatra.api.service.browse.model.Images read(Parcel parcel, IdentityCollection identityCollection) {
		int identity = parcel.readInt();
		if (identityCollection.containsKey(identity)) {
			if (identityCollection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.browse.model.Images) identityCollection.get(identity);
		}
		// Registered before its fields are read, as in the other wrappers; a key met while still
		// reserved throws.
		int reservation = identityCollection.reserve();
		com.bradatra.api.service.browse.model.Images images = new com.bradatra.api.service.browse.model.Images();
		identityCollection.put(reservation, images);
		images.sixteenNine = parcel.readString();
		images.threeFour = parcel.readString();
		images.defaultUrl = parcel.readString();
		return images;
	}

	@Override
	public com.bradatra.api.service.browse.model.Images getParcel() {
		return images$$0;
	}

	public static final class ImagesCreator implements Parcelable.Creator<Images$$Parcelable> {
		@Override
		public Images$$Parcelable createFromParcel(Parcel parcel) {
			return new Images$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Images$$Parcelable[] newArray(int size) {
			return new Images$$Parcelable[size];
		}
	}
}
