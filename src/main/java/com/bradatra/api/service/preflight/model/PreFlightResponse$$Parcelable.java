/*
 * Flattens a PreFlightResponse into an Android Parcel and rebuilds it from one. writeToParcel and
 * the Creator each start a fresh IdentityCollection and hand off to the static write or read.
 * Those methods tag the object with an integer identity, so an object referenced twice in one
 * parcel is written once and read back as the same instance. read must consume values in exactly
 * the order write emits them, because the parcel carries no field names.
 */
package com.bradatra.api.service.preflight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PreFlightResponse$$Parcelable implements Parcelable, ParcelWrapper<PreFlightResponse> {
    /**
     * Android finds this public static CREATOR field to unparcel the wrapper, so removing or
     * renaming it breaks reading.
     */
    public static final Creator CREATOR = new Creator();
    private PreFlightResponse preFlightResponse;

    public PreFlightResponse$$Parcelable(PreFlightResponse response) {
        this.preFlightResponse = response;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public PreFlightResponse getParcel() {
        return this.preFlightResponse;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.preFlightResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(PreFlightResponse response, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet in this identity map. Any other value means the
        // object was already written in this parcel, so only its identity goes out and read
        // resolves it to the earlier instance.
        int identity = identityMap.getKey(response);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new identity. The identity is written ahead
            // of the fields so read can key the instance it builds.
            parcel.writeInt(identityMap.put(response));
            parcel.writeString(response.license);
            // a size of -1 marks a null map
            if(response.headers == null) {
                parcel.writeInt(-1);
            } else {
                // An empty map writes 0 and reads back as an empty map, so null and empty stay
                // distinct. For example, {"a":"b"} writes 1, "a", "b".
                parcel.writeInt(response.headers.size());
                Iterator<Map.Entry<String, String>> entries = response.headers.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }

            // The remaining strings follow the headers in this order, which differs from the
            // declaration order. read takes them in the same sequence.
            parcel.writeString(response.playlist);
            parcel.writeString(response.heartbeat);
            parcel.writeString(response.session);
            parcel.writeString(response.offlineLicense);
            parcel.writeString(response.certificate);
        }
    }

    public static PreFlightResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity means this parcel referenced an object already read. If that identity
        // is still only reserved, no finished instance exists to return, so reading stops with an
        // exception.
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (PreFlightResponse)identityMap.get(identity);
            }
        } else {
            // The new instance is stored under the reserved identity before its fields are read,
            // so a later reference to that identity within the same read returns this object.
            int reservation = identityMap.reserve();
            PreFlightResponse response = new PreFlightResponse();
            identityMap.put(reservation, response);
            response.license = parcel.readString();
            int headerCount = parcel.readInt();
            HashMap<String, String> headers;
            // Any negative count, not just -1, yields null, while a count of 0 gives an empty map.
            if(headerCount < 0) {
                headers = null;
            } else {
                // Sizing the map from the count avoids rehashing while the entries are inserted.
                headers = new HashMap<>(headerCount);
                for(int index = 0; index < headerCount; ++index) {
                    String key = parcel.readString();
                    String value = parcel.readString();
                    headers.put(key, value);
                }
            }

            response.headers = headers;
            response.playlist = parcel.readString();
            response.heartbeat = parcel.readString();
            response.session = parcel.readString();
            response.offlineLicense = parcel.readString();
            response.certificate = parcel.readString();
            return response;
        }
    }

    public static final class Creator implements Parcelable.Creator<PreFlightResponse$$Parcelable> {
        public Creator() {
        }

        public PreFlightResponse$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read uses its own IdentityCollection, so identities only mean
            // something within one parcel.
            return new PreFlightResponse$$Parcelable(PreFlightResponse$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public PreFlightResponse$$Parcelable[] newArray(int size) {
            // The elements stay null; Android fills them as it unparcels each one.
            return new PreFlightResponse$$Parcelable[size];
        }
    }
}
