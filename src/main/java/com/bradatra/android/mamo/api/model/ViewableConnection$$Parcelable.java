/*
 * Converts a ViewableConnection to and from a Parcel as an identity int, then an edge count, then
 * each edge through ViewableEdge$$Parcelable. All of these calls share one IdentityCollection, so
 * an edge that appears twice is written in full only once.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewableConnection$$Parcelable
    implements Parcelable, ParcelWrapper<ViewableConnection>
{


    /**
     * Rebuilds the wrapper through read with a fresh IdentityCollection.
     */
    public static final Parcelable.Creator<ViewableConnection$$Parcelable> CREATOR = new Parcelable.Creator<ViewableConnection$$Parcelable>() {


        @Override
        public ViewableConnection$$Parcelable createFromParcel(Parcel parcel) {
            return new ViewableConnection$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ViewableConnection$$Parcelable[] newArray(int size) {
            return new ViewableConnection$$Parcelable[ size ];
        }
    };
    private ViewableConnection viewableConnection;

    public ViewableConnection$$Parcelable(ViewableConnection viewableConnection) {
        this.viewableConnection = viewableConnection;
    }

    /**
     * Resolves a known identity to its earlier instance, and throws while that identity is still
     * only reserved. Otherwise it reads the edge list and sets it on a new connection.
     */
    public static ViewableConnection read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewableConnection)identityCollection.get(identity);
        }
        int key = identityCollection.reserve();
        ViewableConnection viewableConnection = new ViewableConnection();
        identityCollection.put(key, viewableConnection);
        ArrayList<ViewableEdge> edges = null;
        // A negative count, which write uses for a null list, leaves edges null. A count of 0
        // gives an empty list.
        int size = parcel.readInt();
        if (size >= 0) {
            edges = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ViewableEdge edge = ViewableEdge$$Parcelable.read(parcel, identityCollection);
                edges.add(edge);
            }
        }
        // The list is passed through setEdges instead of being assigned to the field.
        viewableConnection.setEdges(edges);
        identityCollection.put(identity, viewableConnection);
        return viewableConnection;
    }

    /**
     * For an instance not yet recorded, it writes a new identity, then -1 for null edges or the
     * size followed by each edge. A recorded instance is written as its identity only.
     */
    public static void write(ViewableConnection viewableConnection, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(viewableConnection);
        if (identity == -1) {
            parcel.writeInt(identityCollection.put(viewableConnection));
            if (viewableConnection.getEdges() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(viewableConnection.getEdges().size());
                for (ViewableEdge edge : viewableConnection.getEdges()) {
                    ViewableEdge$$Parcelable.write(edge, parcel, flags, identityCollection);
                }
            }
        } else {
            parcel.writeInt(identity);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ViewableConnection getParcel() {
        return viewableConnection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewableConnection, parcel, flags, new IdentityCollection());
    }

}
