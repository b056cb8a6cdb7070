/*
 * Parcels a Playable as an identity int followed, on its first occurrence only, by its kind as the
 * enum constant name and then its id. read reverses this with the same IdentityCollection rules
 * and returns the earlier instance when the key is already known.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Playable$$Parcelable
    implements Parcelable, ParcelWrapper<Playable>
{
    private Playable playable$$0;
    public static final android.os.Parcelable.Creator<Playable$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Playable$$Parcelable>() {

        public Playable$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Playable$$Parcelable(Playable$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Playable$$Parcelable[] newArray(int i)
        {
            return new Playable$$Parcelable[i];
        }

    }
;

    public Playable$$Parcelable(Playable playable)
    {
        playable$$0 = playable;
    }

    public static Playable read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Playable)identityMap.get(identity);
        } else
        {
            // The new Playable is registered under a reserved key before its fields are read, so a
            // back-reference to it resolves to this instance.
            int i = identityMap.reserve();
            Playable playable = new Playable();
            identityMap.put(i, playable);
            // The kind travels as its name, not its ordinal, so reordering PlayableKind constants
            // leaves the format unchanged. A name that matches no constant makes Enum.valueOf
            // throw IllegalArgumentException.
            String s = parcel.readString();
            PlayableKind playablekind;
            if(s == null)
                playablekind = null;
            else
                playablekind = Enum.valueOf(PlayableKind.class, s);
            playable.kind = playablekind;
            playable.id = parcel.readString();
            identityMap.put(identity, playable);
            return playable;
        }
    }

    public static void write(Playable playable, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int j = identityMap.getKey(playable);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(identityMap.put(playable));
            PlayableKind playablekind = playable.kind;
            String s;
            // A null kind is written as a null string, and read turns a null string back into a
            // null kind.
            if(playablekind == null)
                s = null;
            else
                s = playablekind.name();
            parcel.writeString(s);
            parcel.writeString(playable.id);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Playable getParcel()
    {
        return playable$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(playable$$0, parcel, i, new IdentityCollection());
    }

}
