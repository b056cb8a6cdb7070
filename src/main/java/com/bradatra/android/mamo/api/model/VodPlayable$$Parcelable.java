/*
 * Copies a VodPlayable into a Parcel and back: the static write emits an int key and, for an
 * instance not yet in the identity map, its fields, and read rebuilds them in the same order.
 * Other wrappers call these statics with their shared map, while writeToParcel and CREATOR each
 * begin a fresh one.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for VodPlayable: offlineAvailable, watchOffset, duration, then the kind by its
 * constant name and the id. read and write keep that order.
 */
public class VodPlayable$$Parcelable
    implements Parcelable, ParcelWrapper<VodPlayable>
{
    private VodPlayable vodPlayable$$0;
    public static final android.os.Parcelable.Creator<VodPlayable$$Parcelable> CREATOR = new android.os.Parcelable.Creator<VodPlayable$$Parcelable>() {

        public VodPlayable$$Parcelable createFromParcel(Parcel parcel)
        {
            return new VodPlayable$$Parcelable(VodPlayable$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public VodPlayable$$Parcelable[] newArray(int i)
        {
            return new VodPlayable$$Parcelable[i];
        }

    }
;

    public VodPlayable$$Parcelable(VodPlayable vodPlayable)
    {
        vodPlayable$$0 = vodPlayable;
    }

    public static VodPlayable read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key belongs to an object still being built in this read, so the read
            // stops rather than return it.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (VodPlayable)identityMap.get(identity);
        } else
        {
            int i = identityMap.reserve();
            VodPlayable vodPlayable = new VodPlayable();
            identityMap.put(i, vodPlayable);
            // Any value but 1 reads as false.
            vodPlayable.offlineAvailable = parcel.readInt() == 1;
            // Both ints are primitives, so no null flag precedes them.
            vodPlayable.watchOffset = parcel.readInt();
            vodPlayable.duration = parcel.readInt();
            String kindName = parcel.readString();
            // A null string stands for a null kind; any other string must name a PlayableKind
            // constant or valueOf throws IllegalArgumentException.
            vodPlayable.kind = kindName == null ? null : Enum.valueOf(PlayableKind.class, kindName);
            vodPlayable.id = parcel.readString();
            identityMap.put(identity, vodPlayable);
            return vodPlayable;
        }
    }

    public static void write(VodPlayable vodPlayable, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means not yet written with this map; a known instance is written as its key alone.
        int key = identityMap.getKey(vodPlayable);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(vodPlayable));
            parcel.writeInt(vodPlayable.offlineAvailable ? 1 : 0);
            parcel.writeInt(vodPlayable.watchOffset);
            parcel.writeInt(vodPlayable.duration);
            // Stored by constant name, not ordinal, so reordering PlayableKind's constants does
            // not change what a parcel reads back as.
            parcel.writeString(vodPlayable.kind == null ? null : vodPlayable.kind.name());
            parcel.writeString(vodPlayable.id);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public VodPlayable getParcel()
    {
        return vodPlayable$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(vodPlayable$$0, parcel, flags, new IdentityCollection());
    }

}
