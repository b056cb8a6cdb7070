/*
 * Moves a UserUpdate through an Android Parcel in the same way as the User wrapper. It writes a
 * key for the object, then its eight fields in a fixed order. Each write or read pass uses its own
 * IdentityCollection, so a repeated object is emitted once and then referenced by key. The field
 * order in write and read must stay identical, since a Parcel carries no field names.
 */
package com.bradatra.api.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link UserUpdate}.
 */
public class UserUpdate$$Parcelable
        implements Parcelable, ParcelWrapper<UserUpdate>
{

    private UserUpdate userUpdate;

    public static final UserUpdateParcelableCreator CREATOR = new UserUpdateParcelableCreator();

    public UserUpdate$$Parcelable(UserUpdate userUpdate) {
        this.userUpdate = userUpdate;
    }

    @Override
    public UserUpdate getParcel() {
        return userUpdate;
    }

    @Override
    public void writeToParcel(Parcel out,
                              int i) {
        UserUpdate$$Parcelable.write(userUpdate, out, i, new IdentityCollection());
    }

    public static void write(UserUpdate userUpdate,
                             Parcel parcel,
                             int i,
                             IdentityCollection identityCollection) {
        // A result of -1 from getKey means this object has not been written in this pass. Any
        // other key is written alone as a back reference, and the fields are skipped.
        int identity = identityCollection.getKey(userUpdate);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(userUpdate));
        parcel.writeString(userUpdate.country);
        parcel.writeString(userUpdate.accessKey);
        parcel.writeString(userUpdate.identity);
        parcel.writeString(userUpdate.name);
        parcel.writeString(userUpdate.promotionCode);
        // emailOptIn is the only field that is not a string; it is stored as 1 or 0 and read back
        // as true only for 1.
        parcel.writeInt(userUpdate.emailOptIn ? 1 : 0);
        parcel.writeString(userUpdate.locale);
        parcel.writeString(userUpdate.email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static UserUpdate read(Parcel parcel,
                                  IdentityCollection identityCollection) {
        int identity2 = parcel.readInt();
        // A finished object under this key is returned directly. A key that is still reserved
        // means the object is referenced from inside its own construction, which cannot be
        // resolved, so an exception is thrown.
        if (identityCollection.containsKey(identity2)) {
            if (!identityCollection.isReserved(identity2)) {
                return (UserUpdate) identityCollection.get(identity2);
            }
            throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        UserUpdate userUpdate = new UserUpdate();
        int identity = identityCollection.reserve();
        identityCollection.put(identity, userUpdate);
        userUpdate.country = parcel.readString();
        userUpdate.accessKey = parcel.readString();
        userUpdate.identity = parcel.readString();
        userUpdate.name = parcel.readString();
        userUpdate.promotionCode = parcel.readString();
        userUpdate.emailOptIn = parcel.readInt() == 1;
        userUpdate.locale = parcel.readString();
        userUpdate.email = parcel.readString();
        return userUpdate;
    }

    public static final class UserUpdateParcelableCreator implements Creator<UserUpdate$$Parcelable> {

        @Override
        public UserUpdate$$Parcelable createFromParcel(Parcel parcel) {
            // Every createFromParcel call uses a new IdentityCollection, so keys only have meaning
            // within a single parcel.
            return new UserUpdate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserUpdate$$Parcelable[] newArray(int size) {
            return new UserUpdate$$Parcelable[size];
        }
    }
}
