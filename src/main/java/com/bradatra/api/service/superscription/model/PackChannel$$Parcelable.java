/*
 * Moves a PackChannel through an Android Parcel with Parceler's keyed encoding: write emits an int
 * key and, for an instance not yet in the IdentityCollection, its five fields; read reverses this
 * and returns the already built object when a key repeats. The Parcelable entry points create a
 * new IdentityCollection per call, so reuse of instances is tracked only within one write or one
 * read.
 */
package com.bradatra.api.service.superscription.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PackChannel$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.superscription.model.PackChannel> {

	private com.bradatra.api.service.superscription.model.PackChannel packChannel$$0;

	public PackChannel$$Parcelable(com.bradatra.api.service.superscription.model.PackChannel packChannel$$2) {
		packChannel$$0 = packChannel$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		write(packChannel$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.bradatra.api.service.superscription.model.PackChannel packChannel$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
		int identity$$1 = identity$$0.getKey(packChannel$$1);
		// Example: writing one channel twice with the same collection yields key, fields, then
		// just the same key again.
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(packChannel$$1));
			// Order subscribed, logoDark, logoLight, name, id must stay in step with read;
			// changing one side alone shifts every later value.
			parcel$$1.writeInt(packChannel$$1.subscribed ? 1 : 0);
			parcel$$1.writeString(packChannel$$1.logoDark);
			parcel$$1.writeString(packChannel$$1.logoLight);
			parcel$$1.writeString(packChannel$$1.name);
			parcel$$1.writeString(packChannel$$1.id);
		}
	}

	@Override
	public com.bradatra.api.service.superscription.model.PackChannel getParcel() {
		return packChannel$$0;
	}

	public static final PackChannelCreator CREATOR = new PackChannelCreator();

	public static final class PackChannelCreator implements Creator<com.bradatra.api.service.superscription.model.PackChannel$$Parcelable> {

		@Override
		public com.bradatra.api.service.superscription.model.PackChannel$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
			return new com.bradatra.api.service.superscription.model.PackChannel$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public com.bradatra.api.service.superscription.model.PackChannel$$Parcelable[] newArray(int size) {
			return new com.bradatra.api.service.superscription.model.PackChannel$$Parcelable[size];
		}
	}

	public static com.bradatra.api.service.superscription.model.PackChannel read(android.os.Parcel parcel$$3, IdentityCollection identity$$2) {
		int id$$5 = parcel$$3.readInt();
		if (identity$$2.containsKey(id$$5)) {
			// Reaching a key that was reserved but not yet filled aborts instead of returning an
			// incomplete object.
			if (identity$$2.isReserved(id$$5)){
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
					"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.superscription.model.PackChannel) identity$$2.get(id$$5);
		} else {
			int id$$6 = identity$$2.reserve();
			PackChannel packChannel$$3 = new com.bradatra.api.service.superscription.model.PackChannel();
			// Registering before the reads lets later references to this key resolve to the same
			// object.
			identity$$2.put(id$$6, packChannel$$3);
			// subscribed is true only when the stored int is exactly 1.
			packChannel$$3.subscribed = parcel$$3.readInt() == 1;
			packChannel$$3.logoDark = parcel$$3.readString();
			packChannel$$3.logoLight = parcel$$3.readString();
			packChannel$$3.name = parcel$$3.readString();
			packChannel$$3.id = parcel$$3.readString();
			return packChannel$$3;
		}
	}

}
