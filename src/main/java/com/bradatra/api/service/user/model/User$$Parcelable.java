/*
 * Lets a User travel through an Android Parcel by writing and reading its fields in one fixed
 * order. Each pass uses its own IdentityCollection to mark the objects it handles, so an object
 * met twice is written in full once and after that only by its key. read must consume values in
 * exactly the order write produced them, so a field changed in one method but not the other
 * misaligns every later read.
 */
package com.bradatra.api.service.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for {@link User}.
 */
public class User$$Parcelable
        implements Parcelable, ParcelWrapper<User>
{

    private User user;

    public static final UserParcelableCreator CREATOR = new UserParcelableCreator();

    public User$$Parcelable(User user) {
        this.user = user;
    }

    @Override
    public User getParcel() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel out,
                              int i) {
        User$$Parcelable.write(user, out, i, new IdentityCollection());
    }

    public static void write(User user,
                             Parcel parcel,
                             int i,
                             IdentityCollection identityCollection) {
        // A key other than -1 means this user was already written in this pass, so only the key is
        // emitted as a back reference.
        int identity = identityCollection.getKey(user);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // A new object gets a fresh key written ahead of its fields, because read expects this int
        // first in either case.
        parcel.writeInt(identityCollection.put(user));
        // Booleans are stored as ints, 1 for true and 0 for false, and read treats any value other
        // than 1 as false.
        parcel.writeInt(user.emailDoubleOptIn ? 1 : 0);
        parcel.writeString(user.country);
        parcel.writeString(user.createdTimestamp);
        parcel.writeString(user.parentalControlPinCode);
        parcel.writeInt(user.verified ? 1 : 0);
        parcel.writeInt((int) (user.parentalControl ? 1 : 0));
        parcel.writeInt(user.active ? 1 : 0);
        parcel.writeInt(user.emailOptIn ? 1 : 0);
        parcel.writeString(user.locale);
        parcel.writeString(user.userId);
        // Tags are written as a count followed by that many strings, with -1 standing for a null
        // array; for example, ["a","b"] becomes 2, "a", "b".
        if (user.tags == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(user.tags.length);
            for (String string : user.tags) {
                parcel.writeString(string);
            }
        }
        parcel.writeInt((int) (user.deleted ? 1 : 0));
        parcel.writeString(user.name);
        parcel.writeString(user.email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static User read(Parcel parcel,
                            IdentityCollection identityCollection) {
        int identity2 = parcel.readInt();
        // A known key is either a finished object, which is returned as is so shared references
        // stay shared, or a reserved slot for an object still being built, which means a cycle and
        // ends in an exception.
        if (identityCollection.containsKey(identity2)) {
            if (!identityCollection.isReserved(identity2)) {
                return (User) identityCollection.get(identity2);
            }
            throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        User user = new User();
        int identity = identityCollection.reserve();
        identityCollection.put(identity, user);
        user.emailDoubleOptIn = parcel.readInt() == 1;
        user.country = parcel.readString();
        user.createdTimestamp = parcel.readString();
        user.parentalControlPinCode = parcel.readString();
        user.verified = parcel.readInt() == 1;
        user.parentalControl = parcel.readInt() == 1;
        user.active = parcel.readInt() == 1;
        user.emailOptIn = parcel.readInt() == 1;
        user.locale = parcel.readString();
        user.userId = parcel.readString();
        String[] strArr = null;
        // a negative length marks a null array
        identity2 = parcel.readInt();
        // A count of 0 yields an empty array, so an empty tag list and a null one come back as
        // different values.
        if (identity2 >= 0) {
            strArr = new String[identity2];
            for (int i = 0; i < identity2; i++) {
                strArr[i] = parcel.readString();
            }
        }
        user.tags = strArr;
        user.deleted = parcel.readInt() == 1;
        user.name = parcel.readString();
        user.email = parcel.readString();
        return user;
    }

    public static final class UserParcelableCreator implements Creator<User$$Parcelable> {

        @Override
        public User$$Parcelable createFromParcel(Parcel parcel) {
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    }
}
