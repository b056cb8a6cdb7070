/*
 * A Parceler wrapper that carries a Product through an Android Parcel, including its chain of
 * downgrade targets, its additional data and its channel lists. The static write and read recurse
 * through downgradeTarget and hand AdditionalData and PackChannel to their own wrappers. All of
 * these share one IdentityCollection per parcel, so an object met twice is written once and
 * rebuilt as the same instance. writeToParcel and ProductCreator.createFromParcel each start that
 * collection fresh. writeChannels and readChannels encode both channel lists the same way, which
 * keeps their layouts in step.
 */
package com.bradatra.api.service.superscription.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.superscription.model.Product> {

	/**
	 * The wrapped Product, returned unchanged by getParcel.
	 */
	private com.bradatra.api.service.superscription.model.Product product$$0;

	public Product$$Parcelable(com.bradatra.api.service.superscription.model.Product product$$2) {
		product$$0 = product$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		write(product$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * An int tag always comes first. If the lookup gives something other than -1, the product was
	 * already written (a downgrade target met twice), so only its tag goes out.
	 */
	public static void write(com.bradatra.api.service.superscription.model.Product product$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
		int identity$$1 = identity$$0.getKey(product$$1);
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(product$$1));
			// Fields go in reverse declaration order, from downgradeTarget to productId, and read
			// must follow the same order. A list is its size (-1 for null) and then its items.
			com.bradatra.api.service.superscription.model.Product$$Parcelable.write(product$$1.downgradeTarget, parcel$$1, flags$$0, identity$$0);
			// Booleans go out as 1 or 0, and read treats only 1 as true.
			parcel$$1.writeInt(product$$1.subscribed ? 1 : 0);
			parcel$$1.writeInt(product$$1.free ? 1 : 0);
			com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable.write(product$$1.additionalData, parcel$$1, flags$$0, identity$$0);
			if (product$$1.usps == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(product$$1.usps.size());
				for (String string$$0 : product$$1.usps) {
					parcel$$1.writeString(string$$0);
				}
			}
			// topChannels comes before channels, and read calls readChannels in the same order.
			// Swapping one pair would load each list into the other's field.
			writeChannels(product$$1.topChannels, parcel$$1, flags$$0, identity$$0);
			writeChannels(product$$1.channels, parcel$$1, flags$$0, identity$$0);
			// price is written with writeLong and must be read with readLong; reading it as an int
			// would misalign every later field.
			parcel$$1.writeLong(product$$1.price);
			parcel$$1.writeString(product$$1.description);
			parcel$$1.writeString(product$$1.name);
			parcel$$1.writeString(product$$1.productId);
		}
	}

	/**
	 * Writes a channel list as its size (-1 for null), then each PackChannel through its wrapper
	 * with the shared identity map.
	 */
	private static void writeChannels(java.util.List<com.bradatra.api.service.superscription.model.PackChannel> list$$0, android.os.Parcel parcel$$4, int flags$$1, IdentityCollection identity$$3) {
		if (list$$0 == null) {
			parcel$$4.writeInt(-1);
		} else {
			parcel$$4.writeInt(list$$0.size());
			for (com.bradatra.api.service.superscription.model.PackChannel packChannel$$0 : list$$0) {
				com.bradatra.api.service.superscription.model.PackChannel$$Parcelable.write(packChannel$$0, parcel$$4, flags$$1, identity$$3);
			}
		}
	}

	@Override
	public com.bradatra.api.service.superscription.model.Product getParcel() {
		return product$$0;
	}

	/**
	 * Android reads this public static CREATOR field to rebuild the wrapper.
	 */
	public static final ProductCreator CREATOR = new ProductCreator();

	public static final class ProductCreator implements Creator<com.bradatra.api.service.superscription.model.Product$$Parcelable> {

		@Override
		public com.bradatra.api.service.superscription.model.Product$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
			return new com.bradatra.api.service.superscription.model.Product$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public com.bradatra.api.service.superscription.model.Product$$Parcelable[] newArray(int size) {
			// Allocates an array of the requested length with null slots.
			return new com.bradatra.api.service.superscription.model.Product$$Parcelable[size];
		}
	}

	public static com.bradatra.api.service.superscription.model.Product read(android.os.Parcel parcel$$3, IdentityCollection identity$$2) {
		// This is the tag written first by write. A known tag returns the earlier product and
		// reads no fields.
		int id$$5 = parcel$$3.readInt();
		if (identity$$2.containsKey(id$$5)) {
			if (identity$$2.isReserved(id$$5)){
				// The key exists but its slot is still reserved, which means a product is being
				// referred to while it is still under construction, so reading cannot go on.
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
					"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.superscription.model.Product) identity$$2.get(id$$5);
		} else {
			int id$$6 = identity$$2.reserve();
			Product product$$3 = new com.bradatra.api.service.superscription.model.Product();
			// Registered before its fields are read, so a downgrade target that leads back to
			// this product resolves to it.
			identity$$2.put(id$$6, product$$3);
			product$$3.downgradeTarget = com.bradatra.api.service.superscription.model.Product$$Parcelable.read(parcel$$3, identity$$2);
			product$$3.subscribed = parcel$$3.readInt() == 1;
			product$$3.free = parcel$$3.readInt() == 1;
			product$$3.additionalData = com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable.read(parcel$$3, identity$$2);
			// For usps, a size of -1 leaves the list null, 0 gives an empty list, and 3 reads
			// three strings.
			int size$$0 = parcel$$3.readInt();
			ArrayList<String> list$$1 = null;
			if (size$$0 >= 0) {
				list$$1 = new ArrayList<String>(size$$0);
				for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
					list$$1.add(parcel$$3.readString());
				}
			}
			product$$3.usps = list$$1;
			product$$3.topChannels = readChannels(parcel$$3, identity$$2);
			product$$3.channels = readChannels(parcel$$3, identity$$2);
			product$$3.price = parcel$$3.readLong();
			product$$3.description = parcel$$3.readString();
			product$$3.name = parcel$$3.readString();
			product$$3.productId = parcel$$3.readString();
			return product$$3;
		}
	}

	/**
	 * The mirror of writeChannels: a negative size returns null; otherwise that many PackChannels
	 * are read through their wrapper into a list sized in advance.
	 */
	private static ArrayList<com.bradatra.api.service.superscription.model.PackChannel> readChannels(android.os.Parcel parcel$$5, IdentityCollection identity$$4) {
		int size$$1 = parcel$$5.readInt();
		if (size$$1 < 0) {
			return null;
		}
		ArrayList<com.bradatra.api.service.superscription.model.PackChannel> list$$2 = new ArrayList<com.bradatra.api.service.superscription.model.PackChannel>(size$$1);
		for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
			list$$2.add(com.bradatra.api.service.superscription.model.PackChannel$$Parcelable.read(parcel$$5, identity$$4));
		}
		return list$$2;
	}

}
