/*
 * Converts an AdditionalData to and from an Android Parcel using Parceler's identity scheme.
 * writeToParcel and createFromParcel each start a fresh IdentityCollection and hand it to the
 * static write and read, which other Parcelables can also call with a shared collection so one
 * instance written twice is restored as one instance. Each object is encoded as an int key
 * followed, only the first time, by its fields.
 */
package com.bradatra.api.service.superscription.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdditionalData$$Parcelable implements Parcelable, ParcelWrapper<com.bradatra.api.service.superscription.model.AdditionalData> {

	private com.bradatra.api.service.superscription.model.AdditionalData additionalData$$0;

	public AdditionalData$$Parcelable(com.bradatra.api.service.superscription.model.AdditionalData additionalData$$2) {
		additionalData$$0 = additionalData$$2;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		write(additionalData$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.bradatra.api.service.superscription.model.AdditionalData additionalData$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
		int identity$$1 = identity$$0.getKey(additionalData$$1);
		// A known instance is written as its key alone; read then returns the instance it already
		// rebuilt for that key.
		if (identity$$1 != -1) {
			parcel$$1.writeInt(identity$$1);
		} else {
			parcel$$1.writeInt(identity$$0.put(additionalData$$1));
			// Field order here must match the reads in read exactly, since a Parcel carries no
			// field names; the boolean travels as 1 or 0.
			parcel$$1.writeInt(additionalData$$1.cancelBeforePurchase ? 1 : 0);
			parcel$$1.writeString(additionalData$$1.color);
			parcel$$1.writeInt(additionalData$$1.hierarchy);
		}
	}

	@Override
	public com.bradatra.api.service.superscription.model.AdditionalData getParcel() {
		return additionalData$$0;
	}

	public static final AdditionalDataCreator CREATOR = new AdditionalDataCreator();

	public static final class AdditionalDataCreator implements Creator<com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable> {

		@Override
		public com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
			return new com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable(read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable[] newArray(int size) {
			return new com.bradatra.api.service.superscription.model.AdditionalData$$Parcelable[size];
		}
	}

	public static com.bradatra.api.service.superscription.model.AdditionalData read(android.os.Parcel parcel$$3, IdentityCollection identity$$2) {
		int id$$5 = parcel$$3.readInt();
		if (identity$$2.containsKey(id$$5)) {
			// A key that is reserved but has no object yet means a cycle reached an instance still
			// under construction.
			if (identity$$2.isReserved(id$$5)){
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
					"  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bradatra.api.service.superscription.model.AdditionalData) identity$$2.get(id$$5);
		} else {
			// The key is reserved and the empty object registered before its fields are read, so a
			// later reference to the same key returns this instance.
			int id$$6 = identity$$2.reserve();
			AdditionalData additionalData$$3 = new com.bradatra.api.service.superscription.model.AdditionalData();
			identity$$2.put(id$$6, additionalData$$3);
			// Any int other than 1 reads as false.
			additionalData$$3.cancelBeforePurchase = parcel$$3.readInt() == 1;
			additionalData$$3.color = parcel$$3.readString();
			additionalData$$3.hierarchy = parcel$$3.readInt();
			return additionalData$$3;
		}
	}

}
