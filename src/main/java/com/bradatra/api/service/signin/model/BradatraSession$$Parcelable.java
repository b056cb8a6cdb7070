/*
 * Parcels a BradatraSession as an identity integer followed by its six string fields, and rebuilds
 * it from that layout. writeToParcel and the Creator each open a fresh IdentityCollection, so a
 * session referenced twice within one parcel is written once and restored as one instance.
 */
package com.bradatra.api.service.signin.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of BradatraSession. The write order differs from the declaration order, and read must
 * keep matching it.
 */
public class BradatraSession$$Parcelable implements Parcelable, ParcelWrapper<BradatraSession> {
    /**
     * Android finds this public static CREATOR field to unparcel the wrapper.
     */
    public static final Creator CREATOR = new Creator();
    private BradatraSession bradatraSession;

    public BradatraSession$$Parcelable(BradatraSession session) {
        this.bradatraSession = session;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public BradatraSession getParcel() {
        return this.bradatraSession;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.bradatraSession, parcel, flags, new IdentityCollection());
    }

    public static void write(BradatraSession session, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means the session is new to this parcel. Any other value means it was
        // already written, so only its identity is emitted.
        int identity = identityMap.getKey(session);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the identity that read later uses to key the rebuilt session.
            parcel.writeInt(identityMap.put(session));
            // Every field is a string, so swapping two writes without the same swap in read raises
            // no error but puts values into the wrong fields.
            parcel.writeString(session.openId);
            parcel.writeString(session.name);
            parcel.writeString(session.sessionId);
            parcel.writeString(session.userId);
            parcel.writeString(session.email);
            parcel.writeString(session.token);
        }
    }

    public static BradatraSession read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity)) {
            // A reserved identity has no finished instance behind it, so reading stops instead of
            // returning a placeholder.
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (BradatraSession)identityMap.get(identity);
            }
        } else {
            // The session is registered before its fields are read, so a later reference to this
            // identity resolves to it.
            int reservation = identityMap.reserve();
            BradatraSession session = new BradatraSession();
            identityMap.put(reservation, session);
            session.openId = parcel.readString();
            session.name = parcel.readString();
            session.sessionId = parcel.readString();
            session.userId = parcel.readString();
            session.email = parcel.readString();
            session.token = parcel.readString();
            return session;
        }
    }

    public static final class Creator implements Parcelable.Creator<BradatraSession$$Parcelable> {
        public Creator() {
        }

        public BradatraSession$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps identities local to one parcel.
            return new BradatraSession$$Parcelable(BradatraSession$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BradatraSession$$Parcelable[] newArray(int size) {
            return new BradatraSession$$Parcelable[size];
        }
    }
}
