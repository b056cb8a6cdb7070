/*
 * Writes a Show into an Android Parcel and rebuilds it, using the same identity-key scheme as the
 * other wrappers. writeToParcel and ShowCreator.createFromParcel each start a fresh
 * IdentityCollection, and the static write and read pass it on to the Episode and Images writers.
 * Field order in write and read must match exactly, since the parcel carries no field names.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.Images$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Show$$Parcelable
    implements Parcelable, ParcelWrapper<Show>
{

    private Show show$$0;
    public static final ShowCreator CREATOR = new ShowCreator();

    public Show$$Parcelable(Show show)
    {
        show$$0 = show;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Show getParcel()
    {
        return show$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(show$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Show show, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A Show that was already written sends only its key, which read maps back to the same
        // instance.
        int key = identityMap.getKey(show);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityMap.put(show));
        parcel.writeString(show.episodesHuman);
        // selectedEpisode is written before the list and shares the same map. If it also appears
        // in episodes, that list entry is written as just its key, and read returns one Episode
        // object for both.
        Episode$$Parcelable.write(show.selectedEpisode, parcel, i, identityMap);
        // Null episodes are written as -1 and read back as null; an empty list writes 0 and comes
        // back empty.
        if (show.episodes == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(show.episodes.size());
            for (Episode episode : show.episodes)
            {
                Episode$$Parcelable.write(episode, parcel, i, identityMap);
            }
        }
        Images$$Parcelable.write(show.images, parcel, i, identityMap);
        parcel.writeString(show.kind);
        parcel.writeString(show.description);
        parcel.writeString(show.id);
        parcel.writeString(show.title);
        parcel.writeString(show.url);
    }

    public static Show read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A key that is reserved but not yet filled means this Show is still being read, so
            // the cycle stops the read here.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Show)identityMap.get(identity);
            }
        }
        int reservation = identityMap.reserve();
        Show show = new Show();
        // Registering the Show before reading episodes lets any nested reference to its key
        // resolve to this instance.
        identityMap.put(reservation, show);
        show.episodesHuman = parcel.readString();
        show.selectedEpisode = Episode$$Parcelable.read(parcel, identityMap);
        int size = parcel.readInt();
        ArrayList<Episode> list;
        if (size < 0)
        {
            list = null;
        } else
        {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++)
            {
                list.add(Episode$$Parcelable.read(parcel, identityMap));
            }
        }
        show.episodes = list;
        show.images = Images$$Parcelable.read(parcel, identityMap);
        show.kind = parcel.readString();
        show.description = parcel.readString();
        show.id = parcel.readString();
        show.title = parcel.readString();
        show.url = parcel.readString();
        return show;
    }


    public static final class ShowCreator
        implements android.os.Parcelable.Creator<Show$$Parcelable>
    {

        @Override
        public Show$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Show$$Parcelable(Show$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Show$$Parcelable[] newArray(int i)
        {
            return new Show$$Parcelable[i];
        }

        ShowCreator()
        {
        }
    }

}
