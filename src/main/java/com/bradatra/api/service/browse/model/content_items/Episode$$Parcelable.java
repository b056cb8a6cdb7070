/*
 * A Parceler wrapper that carries an Episode through an Android Parcel. writeToParcel and
 * EpisodeCreator.createFromParcel call the static write and read, which nested wrappers also call
 * with a shared IdentityCollection. That collection maps each object to an int key, so an instance
 * that appears twice is written once and rebuilt once. CatchUp and Images are handed to their own
 * wrappers, which write into the same parcel at the matching position.
 */
package com.bradatra.api.service.browse.model.content_items;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.api.service.browse.model.Images$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The byte layout is positional and has no field names, so write() and read() must handle the same
 * fields in the same order.
 */
public class Episode$$Parcelable
    implements Parcelable, ParcelWrapper<Episode>
{

    /**
     * The wrapped Episode, set in the constructor and returned unchanged by getParcel.
     */
    private Episode episode$$0;
    /**
     * Android finds a Parcelable's creator through a public static field named CREATOR, so its
     * name and modifiers must stay as they are.
     */
    public static final EpisodeCreator CREATOR = new EpisodeCreator();

    public Episode$$Parcelable(Episode episode)
    {
        episode$$0 = episode;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public Episode getParcel()
    {
        return episode$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts its own IdentityCollection, so keys count from scratch for
        // every parcel.
        write(episode$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Episode episode, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A Episode already written into this parcel is written again only as its key, so shared
        // references come back as one instance. The value -1 means not seen yet.
        int key = identityMap.getKey(episode);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // The identity key goes first because read() takes the first int to decide whether an
        // instance already exists.
        parcel.writeInt(identityMap.put(episode));
        // From here the order is fixed: duration, expires, assetId, genres, catchUp,
        // durationHuman, offlineAvailable, expiresHuman, images, kind, description, id, title,
        // url.
        parcel.writeInt(episode.duration);
        parcel.writeInt(episode.expires);
        parcel.writeString(episode.assetId);
        // A null list is written as size -1, so read() gives back null instead of an empty list.
        // Size 0 stays an empty list.
        if (episode.genres == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(episode.genres.size());
            for (String s : episode.genres)
            {
                parcel.writeString(s);
            }
        }
        // CatchUp goes through its own wrapper with the same identity map, so a CatchUp shared
        // with another object is written only once.
        CatchUp$$Parcelable.write(episode.catchUp, parcel, i, identityMap);
        parcel.writeString(episode.durationHuman);
        // The boolean is stored as an int. read() takes only 1 as true, so any other value reads
        // back as false.
        int offline;
        if (episode.offlineAvailable)
        {
            offline = 1;
        } else
        {
            offline = 0;
        }
        parcel.writeInt(offline);
        parcel.writeString(episode.expiresHuman);
        // Images are written the same way, sharing the identity map with the rest of the parcel.
        Images$$Parcelable.write(episode.images, parcel, i, identityMap);
        parcel.writeString(episode.kind);
        parcel.writeString(episode.description);
        parcel.writeString(episode.id);
        parcel.writeString(episode.title);
        parcel.writeString(episode.url);
    }

    /**
     * Rebuilds an Episode from the position write left off at. The caller passes one
     * IdentityCollection for the whole parcel so that keys from nested objects resolve.
     */
    public static Episode read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity returns the instance already built. A reserved identity that is still
        // unfilled means the object refers to itself during construction, and reading stops.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Episode)identityMap.get(identity);
            }
        }
        // The Episode is registered before its fields are read, so a nested reference back to it
        // resolves to this same object.
        int reservation = identityMap.reserve();
        Episode episode = new Episode();
        identityMap.put(reservation, episode);
        episode.duration = parcel.readInt();
        episode.expires = parcel.readInt();
        episode.assetId = parcel.readString();
        // A size of -1 gives null and 0 gives an empty list; a size of 2 reads the next two
        // strings in order.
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
        episode.genres = list;
        // Nested objects are read through their wrappers at the same point where write put them.
        episode.catchUp = CatchUp$$Parcelable.read(parcel, identityMap);
        episode.durationHuman = parcel.readString();
        boolean offline;
        if (parcel.readInt() == 1)
        {
            offline = true;
        } else
        {
            offline = false;
        }
        episode.offlineAvailable = offline;
        episode.expiresHuman = parcel.readString();
        episode.images = Images$$Parcelable.read(parcel, identityMap);
        episode.kind = parcel.readString();
        episode.description = parcel.readString();
        episode.id = parcel.readString();
        episode.title = parcel.readString();
        episode.url = parcel.readString();
        // The returned object is the same instance that any nested back-reference already
        // received.
        return episode;
    }


    /**
     * The creator Android calls to rebuild wrappers from a parcel or to allocate arrays of them.
     */
    public static final class EpisodeCreator
        implements android.os.Parcelable.Creator<Episode$$Parcelable>
    {

        @Override
        public Episode$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level parcel starts with a fresh IdentityCollection, so identities are
            // never shared across separate parcels.
            return new Episode$$Parcelable(Episode$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Episode$$Parcelable[] newArray(int i)
        {
            // The array's slots start as null.
            return new Episode$$Parcelable[i];
        }

        /**
         * Package-private; the single instance is the one held in CREATOR.
         */
        EpisodeCreator()
        {
        }
    }

}
