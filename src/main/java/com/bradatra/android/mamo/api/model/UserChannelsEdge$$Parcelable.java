/*
 * Writes a UserChannelsEdge into an Android Parcel as an identity id followed by its Channel node,
 * and reads it back in the same order. The node is handled by Channel$$Parcelable with the same
 * IdentityCollection, so its ids share one numbering with the edge's. An edge already seen is
 * written, and read back, as its id alone.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserChannelsEdge$$Parcelable implements Parcelable, ParcelWrapper<UserChannelsEdge> {
    public static final Parcelable.Creator<UserChannelsEdge$$Parcelable> CREATOR;
    private UserChannelsEdge userChannelsEdge;

    static {
        CREATOR = new Parcelable.Creator<UserChannelsEdge$$Parcelable>() {
            @Override
            public UserChannelsEdge$$Parcelable createFromParcel(android.os.Parcel parcel) {
                // A new IdentityCollection for each top-level read, matching the one created in writeToParcel.
                return new UserChannelsEdge$$Parcelable(UserChannelsEdge$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public UserChannelsEdge$$Parcelable[] newArray(int size) {
                return new UserChannelsEdge$$Parcelable[size];
            }
        };
    }

    public UserChannelsEdge$$Parcelable(UserChannelsEdge userChannelsEdge) {
        super();
        this.userChannelsEdge = userChannelsEdge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserChannelsEdge getParcel() {
        return this.userChannelsEdge;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a new identity, matching the one created in
        // createFromParcel.
        write(this.userChannelsEdge, parcel, flags, new IdentityCollection());
    }

    public static com.bradatra.android.mamo.api.model.UserChannelsEdge read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int _id = parcel.readInt();
        // An id that is already known refers to an instance read earlier
        if (identity.containsKey(_id)) {
            if (identity.isReserved(_id)) {
                // A reserved slot with no instance yet means the data loops back into an edge that
                // is still being built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.bradatra.android.mamo.api.model.UserChannelsEdge) identity.get(_id));
        }
        // The empty edge is registered before its node is read, so that nested reads referring
        // back to it can be served from the collection.
        int _i = identity.reserve();
        com.bradatra.android.mamo.api.model.UserChannelsEdge userChannelsEdge = new com.bradatra.android.mamo.api.model.UserChannelsEdge();
        identity.put(_i, userChannelsEdge);
        // The node is the only field, so this single read must stay in step with the single node
        // write in write.
        userChannelsEdge.setNode(Channel$$Parcelable.read(parcel, identity));
        identity.put(_id, userChannelsEdge);
        return userChannelsEdge;
    }

    public static void write(com.bradatra.android.mamo.api.model.UserChannelsEdge userChannelsEdge, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        int _id = identity.getKey(userChannelsEdge);
        // This edge was already written in this collection, so only its id is emitted.
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            // Registered before the node is written, so a path leading back to this edge writes
            // its id instead of recursing.
            _id = identity.put(userChannelsEdge);
            parcel.writeInt(_id);
            Channel$$Parcelable.write(userChannelsEdge.getNode(), parcel, flags, identity);
        }
    }
}
