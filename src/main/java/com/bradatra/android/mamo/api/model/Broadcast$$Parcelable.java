/*
 * Copies a Broadcast into an Android Parcel and back. The static write and read hold the encoding
 * and take a shared IdentityCollection, which writeToParcel and CREATOR create fresh for each
 * parcel. Each object starts with an int key: a key already in the map stands for that instance,
 * while a new key is followed by the fields in a fixed order that read must consume exactly as
 * write emits it.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Broadcast. start and stop are written as -1 for null, else 1 and the long;
 * catchup and rights share the identity map. read and write keep the same order.
 */
public class Broadcast$$Parcelable
    implements Parcelable, ParcelWrapper<Broadcast>
{
    private Broadcast broadcast$$0;
    /**
     * Android looks up this static field by name to rebuild the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<Broadcast$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Broadcast$$Parcelable>() {

        public Broadcast$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Broadcast$$Parcelable(Broadcast$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Broadcast$$Parcelable[] newArray(int i)
        {
            return new Broadcast$$Parcelable[i];
        }

    }
;

    public Broadcast$$Parcelable(Broadcast broadcast)
    {
        broadcast$$0 = broadcast;
    }

    public static Broadcast read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key names an object whose read has not finished, so the read stops here
            // instead of returning a half-built value.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Broadcast)identityMap.get(identity);
        } else
        {
            int i = identityMap.reserve();
            Broadcast broadcast = new Broadcast();
            // Storing the instance before its fields are read lets a nested read that meets its
            // key get this object instead of a second copy.
            identityMap.put(i, broadcast);
            broadcast.id = parcel.readString();
            broadcast.title = parcel.readString();
            broadcast.description = parcel.readString();
            // Any negative flag means null; otherwise a long follows. E.g. a start of 3600 arrives
            // as 1 then 3600, and a null start as -1 alone.
            if(parcel.readInt() < 0)
                broadcast.start = null;
            else
                broadcast.start = Long.valueOf(parcel.readLong());
            if(parcel.readInt() < 0)
                broadcast.stop = null;
            else
                broadcast.stop = Long.valueOf(parcel.readLong());
            broadcast.image = parcel.readString();
            broadcast.catchup = Catchup$$Parcelable.read(parcel, identityMap);
            broadcast.rights = Rights$$Parcelable.read(parcel, identityMap);
            // Only 1 reads as true; write emits only 1 or 0.
            broadcast.liveAvailable = parcel.readInt() == 1;
            identityMap.put(identity, broadcast);
            return broadcast;
        }
    }

    public static void write(Broadcast broadcast, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey returns -1 for an instance this map has not written yet; otherwise only the
        // earlier key is written.
        int key = identityMap.getKey(broadcast);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(broadcast));
            parcel.writeString(broadcast.id);
            parcel.writeString(broadcast.title);
            parcel.writeString(broadcast.description);
            if(broadcast.start == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(broadcast.start.longValue());
            }
            if(broadcast.stop == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(broadcast.stop.longValue());
            }
            parcel.writeString(broadcast.image);
            // Nested objects share the map, so a Catchup or Rights referenced twice in one parcel
            // is written once and read back as one instance.
            Catchup$$Parcelable.write(broadcast.catchup, parcel, flags, identityMap);
            Rights$$Parcelable.write(broadcast.rights, parcel, flags, identityMap);
            parcel.writeInt(broadcast.liveAvailable ? 1 : 0);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Broadcast getParcel()
    {
        return broadcast$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(broadcast$$0, parcel, flags, new IdentityCollection());
    }

}
