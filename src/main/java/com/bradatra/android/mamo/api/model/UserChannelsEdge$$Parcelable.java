package com.bradatra.android.mamo.api.model;

import android.os.Parcelable;

import org.b.a_2;
import org.b.d_2;
import org.b.e_2;

/**
 * Parcels one UserChannelsEdge. Only its Channel node is stored, after the id.
 */
public class UserChannelsEdge$$Parcelable implements Parcelable, d_2<UserChannelsEdge> {
    public static final Parcelable.Creator<UserChannelsEdge$$Parcelable> CREATOR;
    private UserChannelsEdge userChannelsEdge;

    static {
        CREATOR = new Parcelable.Creator<UserChannelsEdge$$Parcelable>() {
            @Override
            public UserChannelsEdge$$Parcelable createFromParcel(android.os.Parcel parcel) {
                // A new a_2 for each top-level read, matching the one created in writeToParcel.
                return new UserChannelsEdge$$Parcelable(UserChannelsEdge$$Parcelable.read(parcel, new a_2()));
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
        write(this.userChannelsEdge, parcel, flags, new a_2());
    }

    public static com.bradatra.android.mamo.api.model.UserChannelsEdge read(android.os.Parcel parcel, org.b.a_2 identity) {
        int _id = parcel.readInt();
        // An id that is already known refers to an instance read earlier
        if (identity.a(_id)) {
            if (identity.b(_id)) {
                throw new e_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.bradatra.android.mamo.api.model.UserChannelsEdge) identity.c(_id));
        }
        int _i = identity.a();
        com.bradatra.android.mamo.api.model.UserChannelsEdge userChannelsEdge = new com.bradatra.android.mamo.api.model.UserChannelsEdge();
        // Keep this ahead of the node read, which shares the same identity.
        identity.a(_i, userChannelsEdge);
        // The node is the only field, so this single read must match the single write below.
        userChannelsEdge.setNode(Channel$$Parcelable.read(parcel, identity));
        identity.a(_id, userChannelsEdge);
        return userChannelsEdge;
    }

    public static void write(com.bradatra.android.mamo.api.model.UserChannelsEdge userChannelsEdge, android.os.Parcel parcel, int flags, org.b.a_2 identity) {
        int _id = identity.b(userChannelsEdge);
        // An id other than -1 is written on its own, without the node.
        if (_id != -1) {
            parcel.writeInt(_id);
        } else {
            _id = identity.a(userChannelsEdge);
            parcel.writeInt(_id);
            // Passes the same identity down, just as read does for the node.
            Channel$$Parcelable.write(userChannelsEdge.getNode(), parcel, flags, identity);
        }
    }
}
