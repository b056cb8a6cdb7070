/*
 * Converts a ViewableEdge to and from a Parcel. It writes an identity int and then the edge's node
 * through ViewableInterfaceParcelConverter, which uses its own encoding for the node.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.converters.ViewableInterfaceParcelConverter;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewableEdge$$Parcelable
    implements Parcelable, ParcelWrapper<ViewableEdge>
{


    /**
     * Starts a new IdentityCollection for each top-level unparcel.
     */
    public static final Parcelable.Creator<ViewableEdge$$Parcelable> CREATOR = new Parcelable.Creator<ViewableEdge$$Parcelable>() {


        @Override
        public ViewableEdge$$Parcelable createFromParcel(Parcel parcel) {
            return new ViewableEdge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ViewableEdge$$Parcelable[] newArray(int size) {
            return new ViewableEdge$$Parcelable[ size ];
        }
    };
    private ViewableEdge viewableEdge;

    public ViewableEdge$$Parcelable(ViewableEdge viewableEdge) {
        this.viewableEdge = viewableEdge;
    }

    /**
     * Returns an earlier instance for a known identity, and throws if that identity is still only
     * reserved. Otherwise it creates an edge and fills its node from the converter.
     */
    public static ViewableEdge read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewableEdge)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        ViewableEdge viewableEdge = new ViewableEdge();
        identityCollection.put(key, viewableEdge);
        // The converter does not receive the IdentityCollection, so the node is read independently
        // of the identities tracked here.
        viewableEdge.setNode(((ViewableInterface) new ViewableInterfaceParcelConverter().fromParcel(parcel)));
        identityCollection.put(identity, viewableEdge);
        return viewableEdge;
    }

    /**
     * Writes the identity alone for a repeat instance. Otherwise it assigns a new identity and
     * lets the converter write the node.
     */
    public static void write(ViewableEdge viewableEdge, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(viewableEdge);
        if (identity == -1) {
            parcel.writeInt(identityCollection.put(viewableEdge));
            new ViewableInterfaceParcelConverter().toParcel(viewableEdge.getNode(), parcel);
        } else {
            parcel.writeInt(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ViewableEdge getParcel() {
        return viewableEdge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewableEdge, parcel, flags, new IdentityCollection());
    }

}
