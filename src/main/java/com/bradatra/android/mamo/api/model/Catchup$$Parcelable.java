/*
 * Copies a Catchup into a Parcel and back with the same keyed scheme as the other wrappers: an int
 * key, then for a new instance its two ints. Broadcast$$Parcelable calls the static read and write
 * with its own identity map, so a Catchup shared by two broadcasts is written once.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Catchup: from, then to, each as one int. read and write keep that order.
 */
public class Catchup$$Parcelable
    implements Parcelable, ParcelWrapper<Catchup>
{
    private Catchup catchup$$0;
    public static final android.os.Parcelable.Creator<Catchup$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Catchup$$Parcelable>() {

        public Catchup$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Catchup$$Parcelable(Catchup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Catchup$$Parcelable[] newArray(int i)
        {
            return new Catchup$$Parcelable[i];
        }

    }
;

    public Catchup$$Parcelable(Catchup catchup)
    {
        catchup$$0 = catchup;
    }

    public static Catchup read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key belongs to an object still under construction higher up this read, so
            // the read stops rather than hand back a half-built value.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Catchup)identityMap.get(identity);
        } else
        {
            int i = identityMap.reserve();
            Catchup catchup = new Catchup();
            // Stored before the fields are read, in the same order the other wrappers use.
            identityMap.put(i, catchup);
            // Plain ints with no null flag, since from and to are primitives; this order must
            // equal write's.
            catchup.from = parcel.readInt();
            catchup.to = parcel.readInt();
            identityMap.put(identity, catchup);
            return catchup;
        }
    }

    public static void write(Catchup catchup, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this instance has not yet been written with this map.
        int key = identityMap.getKey(catchup);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(catchup));
            parcel.writeInt(catchup.from);
            parcel.writeInt(catchup.to);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Catchup getParcel()
    {
        return catchup$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(catchup$$0, parcel, flags, new IdentityCollection());
    }

}
