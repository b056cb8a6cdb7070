/*
 * Writes a Show into an Android Parcel and reads it back field by field. Read and write must use
 * one fixed field order. write puts out an integer id first. If the same IdentityCollection has
 * already seen the object, only that id is written, and read returns the instance stored under it,
 * so a shared or cyclic reference comes back as one object. Each list and the Boolean starts with
 * a count or marker, and a negative value there means null. Offers, the provider and seasons go to
 * their own helpers with the same IdentityCollection.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Show so it can be passed wherever Android expects a Parcelable; getParcel hands the
 * wrapped instance back.
 */
public class Show$$Parcelable implements Parcelable, ParcelWrapper<Show> {
    /**
     * Android looks up this static field by name to recreate the wrapper from a parcel.
     */
    public static final Parcelable.Creator<Show$$Parcelable> CREATOR;
    private Show show;

    static {
        CREATOR = new Parcelable.Creator<Show$$Parcelable>() {
            @Override
            public Show$$Parcelable createFromParcel(android.os.Parcel parcel) {
                // Each top-level read starts with a new IdentityCollection, just as writeToParcel does for
                // writes.
                return new Show$$Parcelable(Show$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public Show$$Parcelable[] newArray(int size) {
                return new Show$$Parcelable[size];
            }
        };
    }

    public Show$$Parcelable(Show show) {
        super();
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Show getParcel() {
        return this.show;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a new IdentityCollection, so ids start over and match the
        // new collection that createFromParcel uses for the read.
        write(this.show, parcel, flags, new IdentityCollection());
    }

    /**
     * Rebuilds a Show from the current parcel position and uses up exactly what write produced for
     * it. Nested objects are read through the same identity so that back-references resolve.
     */
    public static com.bradatra.android.mamo.api.model.Show read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        // The id written by write: either a back-reference, or the id of a new instance whose
        // fields follow.
        int _id = parcel.readInt();
        // An id that is already known refers to an instance read earlier
        if (identity.containsKey(_id)) {
            if (identity.isReserved(_id)) {
                // A slot that is reserved but still holds no instance means the data loops back to
                // an object that is still being built, which cannot be resolved.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.bradatra.android.mamo.api.model.Show) identity.get(_id));
        }
        // Reserve a slot and put the empty Show in it before any field is read, so that nested
        // reads reaching this show again can be answered from the collection.
        int _i = identity.reserve();
        com.bradatra.android.mamo.api.model.Show show = new com.bradatra.android.mamo.api.model.Show();
        identity.put(_i, show);
        show.trailer = parcel.readString();
        int length = parcel.readInt();
        // A count of -1 means the list was null and 0 gives an empty list; a count of 2, for
        // example, means two entries follow.
        ArrayList<OfferInterfaceType> l = length < 0 ? null : new ArrayList<OfferInterfaceType>(length);
        {
            // For a negative count the loop body never runs, so the null list is never touched.
            for (int i = 0; i < length; ++i) {
                l.add(OfferInterfaceType$$Parcelable.read(parcel, identity));
            }
        }
        show.offers = l;
        // The provider is read inline at exactly this position, between offers and cast, as write
        // places it.
        show.providedBy = ProvidedBy$$Parcelable.read(parcel, identity);
        int length1 = parcel.readInt();
        ArrayList<String> arraylist1 = length1 < 0 ? null : new ArrayList<String>(length1);
        {
            for (int i = 0; i < length1; ++i) {
                arraylist1.add(parcel.readString());
            }
        }
        show.cast = arraylist1;
        int length2 = parcel.readInt();
        ArrayList<Season> arraylist2 = length2 < 0 ? null : new ArrayList<Season>(length2);
        {
            for (int i = 0; i < length2; ++i) {
                arraylist2.add(Season$$Parcelable.read(parcel, identity));
            }
        }
        show.seasons = arraylist2;
        // A negative marker stands for a null value
        int length3 = parcel.readInt();
        // The Boolean needs three states: -1 alone means null, while 1 followed by 1 or 0 means
        // true or false.
        java.lang.Boolean value;
        if (length3 < 0) {
            value = null;
        } else {
            value = parcel.readInt() == 1;
        }
        show.inMyList = value;
        show.headerImage = parcel.readString();
        int tt = parcel.readInt();
        ArrayList<String> arraylist4 = tt < 0 ? null : new ArrayList<String>(tt);
        {
            for (int i = 0; i < tt; ++i) {
                arraylist4.add(parcel.readString());
            }
        }
        show.genres = arraylist4;
        int length5 = parcel.readInt();
        ArrayList<String> arraylist5 = length5 < 0 ? null : new ArrayList<String>(length5);
        {
            for (int i = 0; i < length5; ++i) {
                arraylist5.add(parcel.readString());
            }
        }
        show.directors = arraylist5;
        show.pg = parcel.readString();
        show.productionYear = parcel.readString();
        int length6 = parcel.readInt();
        ArrayList<String> arraylist6 = length6 < 0 ? null : new ArrayList<String>(length6);
        {
            for (int i = 0; i < length6; ++i) {
                arraylist6.add(parcel.readString());
            }
        }
        show.countries = arraylist6;
        show.image = parcel.readString();
        show.bradatraId = parcel.readString();
        show.typeName = parcel.readString();
        show.description = parcel.readString();
        show.id = parcel.readString();
        show.title = parcel.readString();
        show.poster = parcel.readString();
        // Store the finished show under the id taken from the parcel, the key that later
        // back-references in the stream carry.
        identity.put(_id, show);
        return show;
    }

    /**
     * Writes the fields in the same order read takes them; changing one side without the other
     * corrupts every field that follows.
     */
    public static void write(com.bradatra.android.mamo.api.model.Show show, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // -1 means this show has not yet been written through this collection.
        int _id = identity.getKey(show);
        if (_id != -1) {
            // A repeat occurrence costs one int, and read maps it back to the earlier instance.
            parcel.writeInt(_id);
        } else {
            // The show is registered before its fields are written, so a nested offer, provider or
            // season that leads back to it writes only its id instead of recursing.
            _id = identity.put(show);
            parcel.writeInt(_id);
            parcel.writeString(show.trailer);
            int length = show.offers == null ? -1 : show.offers.size();
            parcel.writeInt(length);
            if (show.offers != null) {
                for (OfferInterfaceType item : show.offers) {
                    OfferInterfaceType$$Parcelable.write(item, parcel, flags, identity);
                }
            }
            ProvidedBy$$Parcelable.write(show.providedBy, parcel, flags, identity);
            int length1 = show.cast == null ? -1 : show.cast.size();
            parcel.writeInt(length1);
            if (show.cast != null) {
                for (String string : show.cast) {
                    parcel.writeString(string);
                }
            }
            int length2 = show.seasons == null ? -1 : show.seasons.size();
            parcel.writeInt(length2);
            if (show.seasons != null) {
                for (Season item1 : show.seasons) {
                    Season$$Parcelable.write(item1, parcel, flags, identity);
                }
            }
            if (show.inMyList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // True writes 1 and false writes 0, matching the == 1 test in read.
                parcel.writeInt(!show.inMyList.booleanValue() ? 0 : 1);
            }
            parcel.writeString(show.headerImage);
            int length4 = show.genres == null ? -1 : show.genres.size();
            parcel.writeInt(length4);
            if (show.genres != null) {
                for (String string1 : show.genres) {
                    parcel.writeString(string1);
                }
            }
            int length5 = show.directors == null ? -1 : show.directors.size();
            parcel.writeInt(length5);
            if (show.directors != null) {
                for (String string3 : show.directors) {
                    parcel.writeString(string3);
                }
            }
            parcel.writeString(show.pg);
            parcel.writeString(show.productionYear);
            int length6 = show.countries == null ? -1 : show.countries.size();
            parcel.writeInt(length6);
            if (show.countries != null) {
                for (String string4 : show.countries) {
                    parcel.writeString(string4);
                }
            }
            parcel.writeString(show.image);
            parcel.writeString(show.bradatraId);
            parcel.writeString(show.typeName);
            parcel.writeString(show.description);
            parcel.writeString(show.id);
            parcel.writeString(show.title);
            parcel.writeString(show.poster);
        }
    }
}
