/*
 * Carries an AdditionalSignUpData, a String-to-String map, through an Android Parcel using
 * Parceler's identity scheme. writeToParcel and Creator.createFromParcel give each parcel a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers can call with
 * a shared collection. A map that was already written goes out only as its key and reads back as
 * the same instance.
 */
package com.bradatra.api.service.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of AdditionalSignUpData: the identity key, then the entry count (-1 for null) and
 * each key and value.
 */
public class AdditionalSignUpData$$Parcelable implements Parcelable, ParcelWrapper<AdditionalSignUpData> {
    /**
     * Android looks up this public static CREATOR field to rebuild the wrapper.
     */
    public static final Creator CREATOR = new Creator();
    private AdditionalSignUpData additionalSignUpData;

    public AdditionalSignUpData$$Parcelable(AdditionalSignUpData data) {
        this.additionalSignUpData = data;
    }

    public int describeContents() {
        return 0;
    }

    public AdditionalSignUpData getParcel() {
        return this.additionalSignUpData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.additionalSignUpData, parcel, flags, new IdentityCollection());
    }

    public static void write(AdditionalSignUpData data, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a map not yet in this parcel. Any other value means the map was
        // written earlier, so only that key goes out.
        int identity = identityMap.getKey(data);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(data));
            if(data == null) {
                parcel.writeInt(-1);
            } else {
                // Entries follow one by one, each as key then value. read puts them into a new
                // map, so the contents come back the same; a HashMap has no order that matters.
                parcel.writeInt(data.size());
                for(Map.Entry<String, String> entry : data.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
        }
    }

    public static AdditionalSignUpData read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (AdditionalSignUpData)identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            // The size is read before any map is made, because -1 stands for null. For example, a
            // size of 2 creates an empty map and then reads two key-value pairs.
            int size = parcel.readInt();
            AdditionalSignUpData data = size < 0 ? null : new AdditionalSignUpData();
            identityMap.put(reservation, data);
            // With a negative size the loop runs zero times, so a null result is never
            // dereferenced.
            for(int index = 0; index < size; ++index) {
                // Java evaluates arguments left to right, so the first string read is the key and
                // the second the value, matching the order in write.
                data.put(parcel.readString(), parcel.readString());
            }
            return data;
        }
    }

    public static final class Creator implements Parcelable.Creator<AdditionalSignUpData$$Parcelable> {
        public Creator() {
        }

        public AdditionalSignUpData$$Parcelable createFromParcel(Parcel parcel) {
            return new AdditionalSignUpData$$Parcelable(AdditionalSignUpData$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AdditionalSignUpData$$Parcelable[] newArray(int size) {
            return new AdditionalSignUpData$$Parcelable[size];
        }
    }
}
