/*
 * Writes a Program into an Android Parcel and rebuilds it, following Parceler's wrapper contract.
 * writeToParcel and ProgramCreator.createFromParcel each start a fresh IdentityCollection. They
 * hand it to the static write and read, which share it with the nested CatchUp and Images writers,
 * so an object met twice is stored once and comes back as one instance. The parcel holds an
 * identity key and then the fields in a fixed order, and read must consume them in exactly that
 * order.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.Images$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Program$$Parcelable
    implements Parcelable, ParcelWrapper<Program>
{

    private Program program$$0;
    public static final ProgramCreator CREATOR = new ProgramCreator();

    public Program$$Parcelable(Program program)
    {
        program$$0 = program;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Program getParcel()
    {
        return program$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(program$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Program program, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey gives -1 for an object not yet written. For any other object only its existing
        // key goes out, and the reader hands back the instance it already built.
        int key = identityMap.getKey(program);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put records the Program and returns its key, which is written ahead of the fields so the
        // reader can register the new instance under the same key.
        parcel.writeInt(identityMap.put(program));
        parcel.writeInt(program.duration);
        parcel.writeInt(program.expires);
        parcel.writeString(program.assetId);
        // A null list is written as size -1 and an empty one as 0, so read can tell null and empty
        // apart; two genres write 2 and then both strings.
        if (program.genres == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(program.genres.size());
            for (String s : program.genres)
            {
                parcel.writeString(s);
            }
        }
        CatchUp$$Parcelable.write(program.catchUp, parcel, i, identityMap);
        parcel.writeString(program.durationHuman);
        // The boolean travels as an int, 1 for true and 0 for false; on reading, any value other
        // than 1 becomes false.
        int offline;
        if (program.offlineAvailable)
        {
            offline = 1;
        } else
        {
            offline = 0;
        }
        parcel.writeInt(offline);
        parcel.writeString(program.expiresHuman);
        Images$$Parcelable.write(program.images, parcel, i, identityMap);
        parcel.writeString(program.kind);
        parcel.writeString(program.description);
        parcel.writeString(program.id);
        parcel.writeString(program.title);
        parcel.writeString(program.url);
    }

    public static Program read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A key already in the map is either reserved, meaning its object is still being read and
        // a cycle was hit, or finished, in which case the shared instance is returned.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Program)identityMap.get(identity);
            }
        }
        // The empty Program is stored under its reserved key before any field is read, so nested
        // reads that meet this key again get this instance.
        int reservation = identityMap.reserve();
        Program program = new Program();
        identityMap.put(reservation, program);
        program.duration = parcel.readInt();
        program.expires = parcel.readInt();
        program.assetId = parcel.readString();
        int size = parcel.readInt();
        ArrayList<String> list;
        if (size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
            {
                list.add(parcel.readString());
            }
        }
        program.genres = list;
        program.catchUp = CatchUp$$Parcelable.read(parcel, identityMap);
        program.durationHuman = parcel.readString();
        boolean offline;
        if (parcel.readInt() == 1)
        {
            offline = true;
        } else
        {
            offline = false;
        }
        program.offlineAvailable = offline;
        program.expiresHuman = parcel.readString();
        program.images = Images$$Parcelable.read(parcel, identityMap);
        program.kind = parcel.readString();
        program.description = parcel.readString();
        program.id = parcel.readString();
        program.title = parcel.readString();
        program.url = parcel.readString();
        return program;
    }


    public static final class ProgramCreator
        implements android.os.Parcelable.Creator<Program$$Parcelable>
    {

        @Override
        public Program$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Program$$Parcelable(Program$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Program$$Parcelable[] newArray(int i)
        {
            return new Program$$Parcelable[i];
        }

        ProgramCreator()
        {
        }
    }

}
