/*
 * Converts a ViewableCollection to and from a Parcel. The nested ViewableConnection is written
 * inline with the same IdentityCollection, so shared instances across the tree are written once
 * and read back as one object. The kind enum travels as its constant name, with null kept as null.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for ViewableCollection. Read and write must keep the order image, bradatraId,
 * viewables, kind, description, id, title.
 */
public class ViewableCollection$$Parcelable
    implements Parcelable, ParcelWrapper<ViewableCollection>
{


    /**
     * Unparcels the wrapper with a fresh IdentityCollection, to match the fresh one that
     * writeToParcel uses.
     */
    public static final Parcelable.Creator<ViewableCollection$$Parcelable> CREATOR = new Parcelable.Creator<ViewableCollection$$Parcelable>() {


        @Override
        public ViewableCollection$$Parcelable createFromParcel(Parcel parcel) {
            return new ViewableCollection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ViewableCollection$$Parcelable[] newArray(int size) {
            return new ViewableCollection$$Parcelable[ size ];
        }
    };
    private ViewableCollection viewableCollection;

    public ViewableCollection$$Parcelable(ViewableCollection viewableCollection) {
        this.viewableCollection = viewableCollection;
    }

    /**
     * Returns the instance already read if the identity was seen before, and throws if that
     * identity is still only reserved. Otherwise it builds a new object and reads its fields in
     * the class-level order.
     */
    public static ViewableCollection read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewableCollection)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        ViewableCollection viewableCollection = new ViewableCollection();
        identityCollection.put(key, viewableCollection);
        viewableCollection.image = parcel.readString();
        viewableCollection.bradatraId = parcel.readString();
        // Passes the same collection down, so edges and nodes shared with objects read earlier
        // resolve to those same instances.
        viewableCollection.viewables = ViewableConnection$$Parcelable.read(parcel, identityCollection);
        String kindName = parcel.readString();
        // A null name stays null. Any name that is not a Kind constant makes Enum.valueOf throw an
        // IllegalArgumentException.
        viewableCollection.kind = (kindName == null) ? null: Enum.valueOf(Kind.class, kindName);
        viewableCollection.description = parcel.readString();
        viewableCollection.id = parcel.readString();
        viewableCollection.title = parcel.readString();
        identityCollection.put(identity, viewableCollection);
        return viewableCollection;
    }

    /**
     * Writes the identity alone for an instance already in the collection. Otherwise it assigns a
     * new identity with put and writes the fields in the fixed order.
     */
    public static void write(ViewableCollection viewableCollection, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(viewableCollection);
        if (identity == -1) {
            parcel.writeInt(identityCollection.put(viewableCollection));
            parcel.writeString(viewableCollection.image);
            parcel.writeString(viewableCollection.bradatraId);
            ViewableConnection$$Parcelable.write(viewableCollection.viewables, parcel, flags, identityCollection);
            // The raw field is written so a null kind is not turned into UNKNOWN
            Kind kind = viewableCollection.kind;
            parcel.writeString((kind == null) ? null: kind.name());
            parcel.writeString(viewableCollection.description);
            parcel.writeString(viewableCollection.id);
            parcel.writeString(viewableCollection.title);
        } else {
            parcel.writeInt(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ViewableCollection getParcel() {
        return viewableCollection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewableCollection, parcel, flags, new IdentityCollection());
    }

}
