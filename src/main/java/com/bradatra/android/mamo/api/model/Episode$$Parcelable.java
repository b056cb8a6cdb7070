/*
 * Copies an Episode, with its show, playables, offers and provider, into a Parcel and back. The
 * static write puts an int key first; for a new instance it follows with the fields, nested
 * objects going through their own wrappers with the shared identity map, and read consumes them in
 * the same order. Nullable boxed numbers and booleans carry a flag int, lists carry their size or
 * -1, and the playables list goes through PlayableListParcelConverter.
 */
package com.bradatra.android.mamo.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.converters.PlayableListParcelConverter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Episode: its own fields first, then those of VideoViewable and
 * ViewableInterface as Movie$$Parcelable writes them. The show shares the identity map, so a show
 * whose seasons hold this episode is written once.
 */
public class Episode$$Parcelable
    implements Parcelable, ParcelWrapper<Episode>
{
    private Episode episode$$0;
    public static final android.os.Parcelable.Creator<Episode$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Episode$$Parcelable>() {

        public Episode$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Episode$$Parcelable(Episode$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Episode$$Parcelable[] newArray(int i)
        {
            return new Episode$$Parcelable[i];
        }

    }
;

    public Episode$$Parcelable(Episode episode)
    {
        episode$$0 = episode;
    }

    public static Episode read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key returns the object already built in this read, so an episode reached again
        // through its show is not read twice.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Episode)identityMap.get(identity);
        } else
        {
            int i = identityMap.reserve();
            Episode episode = new Episode();
            // Stored before show is read: the show may lead back to this episode, and must then
            // find this object in the map.
            identityMap.put(i, episode);
            episode.show = Show$$Parcelable.read(parcel, identityMap);
            episode.defaultPlayable = Playable$$Parcelable.read(parcel, identityMap);
            // -1 marks a null number; otherwise the flag 1 precedes the value. E.g. episode 3
            // arrives as 1 then 3, no number as -1 alone.
            if(parcel.readInt() < 0)
                episode.episodeNumber = null;
            else
                episode.episodeNumber = Integer.valueOf(parcel.readInt());
            if(parcel.readInt() < 0)
                episode.seasonNumber = null;
            else
                episode.seasonNumber = Integer.valueOf(parcel.readInt());
            episode.shortDescription = parcel.readString();
            episode.durationHuman = parcel.readString();
            episode.providedBy = ProvidedBy$$Parcelable.read(parcel, identityMap);
            // A negative size means the list was null; 0 gives an empty list, which stays distinct
            // from null.
            int offersSize = parcel.readInt();
            ArrayList<OfferInterfaceType> offers;
            if(offersSize < 0)
            {
                offers = null;
            } else
            {
                offers = new ArrayList<OfferInterfaceType>(offersSize);
                // Each element is read by the same wrapper that wrote it, sharing the map.
                for(int k = 0; k < offersSize; k++)
                    offers.add(OfferInterfaceType$$Parcelable.read(parcel, identityMap));
            }
            episode.offers = offers;
            // Three states: -1 is null, else 1 followed by 1 for true or 0 for false; e.g. false
            // is written as 1, 0.
            if(parcel.readInt() < 0)
                episode.inMyList = null;
            else
                episode.inMyList = Boolean.valueOf(parcel.readInt() == 1);
            episode.headerImage = parcel.readString();
            int genresSize = parcel.readInt();
            ArrayList<String> genres;
            if(genresSize < 0)
            {
                genres = null;
            } else
            {
                genres = new ArrayList<String>(genresSize);
                for(int k = 0; k < genresSize; k++)
                    genres.add(parcel.readString());
            }
            episode.genres = genres;
            // The converter reads its own layout for the list; the raw List cast fits its return
            // type to the field.
            episode.playables = (List)(new PlayableListParcelConverter()).fromParcel(parcel);
            // From here on the fields are ViewableInterface's; their order is part of the format
            // and must match write.
            episode.image = parcel.readString();
            episode.bradatraId = parcel.readString();
            episode.typeName = parcel.readString();
            episode.description = parcel.readString();
            episode.id = parcel.readString();
            episode.title = parcel.readString();
            episode.poster = parcel.readString();
            identityMap.put(identity, episode);
            return episode;
        }
    }

    public static void write(Episode episode, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this episode is not yet in the map; otherwise only its earlier key is written.
        int key = identityMap.getKey(episode);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identityMap.put(episode));
            // Show is written with the same map, so if its seasons include this episode the nested
            // write finds the key and writes only that.
            Show$$Parcelable.write(episode.show, parcel, flags, identityMap);
            Playable$$Parcelable.write(episode.defaultPlayable, parcel, flags, identityMap);
            if(episode.episodeNumber == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(episode.episodeNumber.intValue());
            }
            if(episode.seasonNumber == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(episode.seasonNumber.intValue());
            }
            parcel.writeString(episode.shortDescription);
            parcel.writeString(episode.durationHuman);
            ProvidedBy$$Parcelable.write(episode.providedBy, parcel, flags, identityMap);
            // Mirrors read: a null list becomes -1, any other its size followed by each element.
            if(episode.offers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(episode.offers.size());
                for(OfferInterfaceType offer : episode.offers)
                    OfferInterfaceType$$Parcelable.write(offer, parcel, flags, identityMap);
            }
            if(episode.inMyList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(episode.inMyList.booleanValue() ? 1 : 0);
            }
            parcel.writeString(episode.headerImage);
            if(episode.genres == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(episode.genres.size());
                for(String s : episode.genres)
                    parcel.writeString(s);
            }
            (new PlayableListParcelConverter()).toParcel(episode.playables, parcel);
            // Must come after the converter's output, since read calls the converter at this same
            // point.
            parcel.writeString(episode.image);
            parcel.writeString(episode.bradatraId);
            parcel.writeString(episode.typeName);
            parcel.writeString(episode.description);
            parcel.writeString(episode.id);
            parcel.writeString(episode.title);
            parcel.writeString(episode.poster);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Episode getParcel()
    {
        return episode$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh map per top-level write; keys only have meaning within one parcel.
        write(episode$$0, parcel, flags, new IdentityCollection());
    }

}
