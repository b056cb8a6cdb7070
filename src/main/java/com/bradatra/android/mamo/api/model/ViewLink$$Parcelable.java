/*
 * Converts a ViewLink to and from a Parcel by writing an identity int and then its seven inherited
 * string fields. The static read and write can be shared with other wrappers through one
 * IdentityCollection, so an instance written twice is sent only as its identity the second time.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewLink$$Parcelable
    implements Parcelable, ParcelWrapper<ViewLink>
{


    /**
     * Rebuilds the wrapper by calling read with a new IdentityCollection.
     */
    public static final Parcelable.Creator<ViewLink$$Parcelable> CREATOR = new Parcelable.Creator<ViewLink$$Parcelable>() {


        @Override
        public ViewLink$$Parcelable createFromParcel(Parcel parcel) {
            return new ViewLink$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ViewLink$$Parcelable[] newArray(int size) {
            return new ViewLink$$Parcelable[ size ];
        }
    };
    /**
     * The wrapped ViewLink, returned unchanged by getParcel.
     */
    private ViewLink viewLink;

    public ViewLink$$Parcelable(ViewLink viewLink) {
        this.viewLink = viewLink;
    }

    /**
     * Expects the identity int first, then image, bradatraId, typeName, description, id, title and
     * poster.
     */
    public static ViewLink read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewLink)identityCollection.get(identity);
        }
        // Reserves a slot and stores the new empty instance before reading fields, so a repeated
        // identity can be detected while this one is being built.
        int key = identityCollection.reserve();
        ViewLink viewLink = new ViewLink();
        identityCollection.put(key, viewLink);
        viewLink.image = parcel.readString();
        viewLink.bradatraId = parcel.readString();
        viewLink.typeName = parcel.readString();
        viewLink.description = parcel.readString();
        viewLink.id = parcel.readString();
        viewLink.title = parcel.readString();
        viewLink.poster = parcel.readString();
        // Maps the identity from the parcel to the finished instance for later back-references.
        identityCollection.put(identity, viewLink);
        return viewLink;
    }

    /**
     * Writes only the identity when getKey finds this instance already recorded. Otherwise put
     * assigns a new identity, and the strings follow in the order read expects.
     */
    public static void write(ViewLink viewLink, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(viewLink);
        if (identity == -1) {
            parcel.writeInt(identityCollection.put(viewLink));
            parcel.writeString(viewLink.image);
            parcel.writeString(viewLink.bradatraId);
            parcel.writeString(viewLink.typeName);
            parcel.writeString(viewLink.description);
            parcel.writeString(viewLink.id);
            parcel.writeString(viewLink.title);
            parcel.writeString(viewLink.poster);
        } else {
            parcel.writeInt(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ViewLink getParcel() {
        return viewLink;
    }

    /**
     * Writing starts a new IdentityCollection each time, so identities are shared only within this
     * one parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, as the CREATOR does on the read side.
        write(viewLink, parcel, flags, new IdentityCollection());
    }

}
