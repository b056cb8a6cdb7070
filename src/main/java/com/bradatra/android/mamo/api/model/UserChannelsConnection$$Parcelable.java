/*
 * Writes a UserChannelsConnection into an Android Parcel as an identity id followed by its edge
 * list, and reads it back in the same order. Each edge goes through UserChannelsEdge$$Parcelable
 * with the same IdentityCollection. An object already written in that collection is sent as its id
 * only, and read returns the instance registered under that id, so repeated references come back
 * as one object.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserChannelsConnection$$Parcelable implements Parcelable, ParcelWrapper<UserChannelsConnection> {
    public static final Parcelable.Creator<UserChannelsConnection$$Parcelable> CREATOR;
    private UserChannelsConnection userChannelsConnection;

    static {
        CREATOR = new Parcelable.Creator<UserChannelsConnection$$Parcelable>() {
            @Override
            public UserChannelsConnection$$Parcelable createFromParcel(android.os.Parcel parcel) {
                // A new IdentityCollection for each top-level read, matching the one created in writeToParcel.
                return new UserChannelsConnection$$Parcelable(UserChannelsConnection$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public UserChannelsConnection$$Parcelable[] newArray(int size) {
                return new UserChannelsConnection$$Parcelable[size];
            }
        };
    }

    public UserChannelsConnection$$Parcelable(UserChannelsConnection userChannelsConnection) {
        super();
        this.userChannelsConnection = userChannelsConnection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserChannelsConnection getParcel() {
        return this.userChannelsConnection;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write gets a new identity, paired with the new one that createFromParcel
        // builds for the read.
        write(this.userChannelsConnection, parcel, flags, new IdentityCollection());
    }

    /**
     * Takes exactly the id and edge data that write produced, and passes this identity on to each
     * edge.
     */
    public static com.bradatra.android.mamo.api.model.UserChannelsConnection read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int _id = parcel.readInt();
        // An id that is already known refers to an instance read earlier
        if (identity.containsKey(_id)) {
            if (identity.isReserved(_id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.bradatra.android.mamo.api.model.UserChannelsConnection) identity.get(_id));
        }
        // The empty connection is registered before its edges are read, so that nested reads
        // referring back to it can be served from the collection.
        int _i = identity.reserve();
        com.bradatra.android.mamo.api.model.UserChannelsConnection userChannelsConnection = new com.bradatra.android.mamo.api.model.UserChannelsConnection();
        identity.put(_i, userChannelsConnection);
        int length = parcel.readInt();
        // A count of -1 restores a null edge list and 0 an empty one; a count of 2 reads two edges
        // in order.
        ArrayList<UserChannelsEdge> l = length < 0 ? null : new ArrayList<UserChannelsEdge>(length);
        {
            for (int i = 0; i < length; ++i) {
                l.add(UserChannelsEdge$$Parcelable.read(parcel, identity));
            }
        }
        // The list goes in through setEdges, which passes it to the superclass.
        userChannelsConnection.setEdges(l);
        // Stores the connection under the id read from the parcel, the key that later
        // back-references use.
        identity.put(_id, userChannelsConnection);
        return userChannelsConnection;
    }

    /**
     * Mirrors read: the id, then the edge count or -1, then each edge.
     */
    public static void write(com.bradatra.android.mamo.api.model.UserChannelsConnection userChannelsConnection, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int _id = identity.getKey(userChannelsConnection);
        // Already written in this collection, so only its id goes out.
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            // Registered before its edges are written, so a path leading back to this connection
            // writes just its id.
            _id = identity.put(userChannelsConnection);
            parcel.writeInt(_id);
            int length = userChannelsConnection.getEdges() == null ? -1 : userChannelsConnection.getEdges().size();
            parcel.writeInt(length);
            if (userChannelsConnection.getEdges() != null) {
                for (UserChannelsEdge item : userChannelsConnection.getEdges()) {
                    UserChannelsEdge$$Parcelable.write(item, parcel, flags, identity);
                }
            }
        }
    }
}
