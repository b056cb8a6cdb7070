/*
 * Parcels a SignUpCredentials, including its inherited login fields, and rebuilds it from the
 * parcel. write emits an identity, then the values in a fixed order. That order covers booleans as
 * ints, the nested AdditionalSignUpData through its own wrapper, and a length-prefixed tag array.
 * read must take values in the same order, and one IdentityCollection is shared across the nested
 * call.
 */
package com.bradatra.api.service.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SignUpCredentials$$Parcelable implements Parcelable, ParcelWrapper<SignUpCredentials> {
    /**
     * Android finds this public static CREATOR field to unparcel the wrapper.
     */
    public static final Creator CREATOR = new Creator();
    private SignUpCredentials signUpCredentials;

    public SignUpCredentials$$Parcelable(SignUpCredentials credentials) {
        this.signUpCredentials = credentials;
    }

    public int describeContents() {
        return 0;
    }

    public SignUpCredentials getParcel() {
        return this.signUpCredentials;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.signUpCredentials, parcel, flags, new IdentityCollection());
    }

    public static void write(SignUpCredentials credentials, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(credentials);
        // Any identity other than -1 means these credentials were already written in this parcel,
        // so only the identity is emitted.
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(credentials));
            // Parcel has no boolean writer used here, so true goes out as 1 and false as 0.
            parcel.writeInt(credentials.sendWelcomeEmail?1:0);
            parcel.writeString(credentials.name);
            parcel.writeInt(credentials.emailOptIn?1:0);
            // The nested data goes through the same identityMap, so an object reachable from both
            // places keeps one identity. Its bytes sit between emailOptIn and locale, so read must
            // call the nested read at exactly that point.
            AdditionalSignUpData$$Parcelable.write(credentials.dynamic, parcel, flags, identityMap);
            parcel.writeString(credentials.locale);
            // a length of -1 marks a null array
            if(credentials.tags == null) {
                parcel.writeInt(-1);
            } else {
                // For example, tags {"x","y"} writes 2, "x", "y", while an empty array writes just
                // 0 and reads back as an empty array.
                parcel.writeInt(credentials.tags.length);
                String[] tags;
                int tagCount = (tags = credentials.tags).length;

                for(int index = 0; index < tagCount; ++index) {
                    String tag = tags[index];
                    parcel.writeString(tag);
                }
            }

            // These three fields are not declared in SignUpCredentials, so they come from its
            // superclass.
            parcel.writeString(credentials.accessKey);
            parcel.writeString(credentials.identity);
            parcel.writeString(credentials.email);
        }
    }

    public static SignUpCredentials read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SignUpCredentials)identityMap.get(identity);
            }
        } else {
            int reservation = identityMap.reserve();
            // A new instance starts with sendWelcomeEmail true, but the parcel value always
            // overwrites it.
            SignUpCredentials credentials = new SignUpCredentials();
            identityMap.put(reservation, credentials);
            // Only 1 reads as true; 0 or any other value reads as false.
            credentials.sendWelcomeEmail = parcel.readInt() == 1;
            credentials.name = parcel.readString();
            credentials.emailOptIn = parcel.readInt() == 1;
            // The shared identityMap lets the nested read resolve references made earlier in this
            // same parcel.
            credentials.dynamic = AdditionalSignUpData$$Parcelable.read(parcel, identityMap);
            credentials.locale = parcel.readString();
            int tagCount = parcel.readInt();
            String[] tags;
            // Any negative length gives a null array, matching the -1 written for null.
            if(tagCount < 0) {
                tags = null;
            } else {
                tags = new String[tagCount];

                for(int index = 0; index < tagCount; ++index) {
                    String tag = parcel.readString();
                    tags[index] = tag;
                }
            }

            credentials.tags = tags;
            credentials.accessKey = parcel.readString();
            credentials.identity = parcel.readString();
            credentials.email = parcel.readString();
            return credentials;
        }
    }

    public static final class Creator implements Parcelable.Creator<SignUpCredentials$$Parcelable> {
        public Creator() {
        }

        public SignUpCredentials$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts a new IdentityCollection, so identities do not carry
            // across parcels.
            return new SignUpCredentials$$Parcelable(SignUpCredentials$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SignUpCredentials$$Parcelable[] newArray(int size) {
            return new SignUpCredentials$$Parcelable[size];
        }
    }
}
