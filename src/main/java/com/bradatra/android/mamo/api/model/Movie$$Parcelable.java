/*
 * Converts a Movie to and from an Android Parcel. It uses Parceler's IdentityCollection so that
 * each object is written once and any later reference to it becomes a back-reference.
 * writeToParcel starts a fresh collection, and write emits an identity int followed by every field
 * in a fixed order. The CREATOR reverses this through read, which rebuilds a Movie and hands
 * nested ProvidedBy, offers and playables to their own converters with the same collection. The
 * field order in write and read must stay identical, because the parcel carries no field names.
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

public class Movie$$Parcelable
    implements Parcelable, ParcelWrapper<Movie>
{
    /**
     * The Movie this wrapper holds; writeToParcel serializes it, and getParcel hands it back after
     * createFromParcel has rebuilt it.
     */
    private Movie movie$$0;
    public static final android.os.Parcelable.Creator<Movie$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Movie$$Parcelable>() {

        public Movie$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each unparcel starts with a new IdentityCollection, so back-references are resolved
            // only within this one parcel.
            return new Movie$$Parcelable(Movie$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Movie$$Parcelable[] newArray(int i)
        {
            return new Movie$$Parcelable[i];
        }

    }
;

    public Movie$$Parcelable(Movie movie)
    {
        movie$$0 = movie;
    }

    /**
     * Reads the identity int first. A key that is already present means write met this object
     * earlier, so the stored instance is returned and no fields are read. A key that is still only
     * reserved means a construction loop, and read fails with ParcelerRuntimeException.
     */
    public static Movie read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Movie)identityMap.get(identity);
        } else
        {
            // The new Movie is registered under a reserved key before any field is read. A nested
            // object that refers back to this Movie then resolves to the same, partly filled
            // instance.
            int i = identityMap.reserve();
            Movie movie = new Movie();
            identityMap.put(i, movie);
            movie.trailer = parcel.readString();
            movie.providedBy = ProvidedBy$$Parcelable.read(parcel, identityMap);
            // Lists carry a count prefix, where -1 means null and n is followed by n entries. So
            // ["A","B"] is read back from 2,"A","B", and an empty list read from 0 stays empty
            // rather than null.
            int size = parcel.readInt();
            ArrayList<String> cast;
            if(size < 0)
            {
                cast = null;
            } else
            {
                cast = new ArrayList<String>(size);
                for(int k = 0; k < size; k++)
                    cast.add(parcel.readString());
            }
            movie.cast = cast;
            movie.durationHuman = parcel.readString();
            size = parcel.readInt();
            ArrayList<String> directors;
            if(size < 0)
            {
                directors = null;
            } else
            {
                directors = new ArrayList<String>(size);
                for(int k = 0; k < size; k++)
                    directors.add(parcel.readString());
            }
            movie.directors = directors;
            movie.pg = parcel.readString();
            movie.productionYear = parcel.readString();
            size = parcel.readInt();
            ArrayList<String> countries;
            if(size < 0)
            {
                countries = null;
            } else
            {
                countries = new ArrayList<String>(size);
                for(int k = 0; k < size; k++)
                    countries.add(parcel.readString());
            }
            movie.countries = countries;
            size = parcel.readInt();
            ArrayList<OfferInterfaceType> offers;
            if(size < 0)
            {
                offers = null;
            } else
            {
                // Each offer is read with the same identityMap, so an offer written twice comes
                // back as one shared instance.
                offers = new ArrayList<OfferInterfaceType>(size);
                for(int k = 0; k < size; k++)
                    offers.add(OfferInterfaceType$$Parcelable.read(parcel, identityMap));
            }
            movie.offers = offers;
            Boolean inMyList;
            // A nullable Boolean uses a marker: a negative first int means null, otherwise a
            // second int holds the value, with 1 meaning true; Boolean.FALSE therefore arrives as
            // 1,0.
            if(parcel.readInt() < 0)
                inMyList = null;
            else
                inMyList = Boolean.valueOf(parcel.readInt() == 1);
            movie.inMyList = inMyList;
            movie.headerImage = parcel.readString();
            size = parcel.readInt();
            ArrayList<String> genres;
            if(size < 0)
            {
                genres = null;
            } else
            {
                genres = new ArrayList<String>(size);
                for(int k = 0; k < size; k++)
                    genres.add(parcel.readString());
            }
            movie.genres = genres;
            // PlayableListParcelConverter.fromParcel must consume exactly what toParcel wrote;
            // otherwise every string read after it is misaligned.
            movie.playables = (List)(new PlayableListParcelConverter()).fromParcel(parcel);
            movie.image = parcel.readString();
            movie.bradatraId = parcel.readString();
            movie.typeName = parcel.readString();
            movie.description = parcel.readString();
            movie.id = parcel.readString();
            movie.title = parcel.readString();
            movie.poster = parcel.readString();
            // The Movie is filed under the identity int read from the parcel, which is the key
            // that later back-references carry.
            identityMap.put(identity, movie);
            return movie;
        }
    }

    public static void write(Movie movie, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // When getKey(movie) is not -1, only that int is written and all fields are skipped. read
        // relies on this for an object reached more than once.
        int j = identityMap.getKey(movie);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // put gives this Movie a new key, and that key is written ahead of the fields to match
            // the first readInt in read.
            parcel.writeInt(identityMap.put(movie));
            parcel.writeString(movie.trailer);
            ProvidedBy$$Parcelable.write(movie.providedBy, parcel, i, identityMap);
            // A null list is written as -1 with no entries, while an empty list writes 0.
            if(movie.cast == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(movie.cast.size());
                for(String s : movie.cast)
                    parcel.writeString(s);
            }
            parcel.writeString(movie.durationHuman);
            if(movie.directors == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(movie.directors.size());
                for(String s1 : movie.directors)
                    parcel.writeString(s1);
            }
            parcel.writeString(movie.pg);
            parcel.writeString(movie.productionYear);
            if(movie.countries == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(movie.countries.size());
                for(String s2 : movie.countries)
                    parcel.writeString(s2);
            }
            if(movie.offers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(movie.offers.size());
                for(OfferInterfaceType offerinterfacetype : movie.offers)
                    OfferInterfaceType$$Parcelable.write(offerinterfacetype, parcel, i, identityMap);
            }
            // A non-null Boolean takes two ints (1, then 0 or 1) and null takes one (-1); read
            // checks only the sign of the first.
            if(movie.inMyList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(movie.inMyList.booleanValue() ? 1 : 0);
            }
            parcel.writeString(movie.headerImage);
            if(movie.genres == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(movie.genres.size());
                for(String s3 : movie.genres)
                    parcel.writeString(s3);
            }
            (new PlayableListParcelConverter()).toParcel(movie.playables, parcel);
            parcel.writeString(movie.image);
            parcel.writeString(movie.bradatraId);
            parcel.writeString(movie.typeName);
            parcel.writeString(movie.description);
            parcel.writeString(movie.id);
            parcel.writeString(movie.title);
            parcel.writeString(movie.poster);
        }
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public Movie getParcel()
    {
        return movie$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection per call means an object shared between two separately written
        // parcels is written in full in each of them.
        write(movie$$0, parcel, i, new IdentityCollection());
    }

}
