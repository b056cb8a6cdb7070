/*
 * Converts a VideoViewable to and from an Android Parcel through the Parceler runtime.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and then hand off to the
 * static write and read, which take the collection as a parameter so it can be shared while nested
 * objects are written or read. write puts an identity int first and then, the first time an object
 * is seen, every field in a fixed order, and read must consume that same order. Offers go through
 * OfferInterfaceType$$Parcelable and playables through PlayableListParcelConverter, and both write
 * into the same parcel stream.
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

public class VideoViewable$$Parcelable
    implements Parcelable, ParcelWrapper<VideoViewable>
{

    /**
     * Android finds this static CREATOR field by name when rebuilding the wrapper from a parcel.
     */
    public static final Parcelable.Creator<VideoViewable$$Parcelable> CREATOR = new Parcelable.Creator<VideoViewable$$Parcelable>() {


        @Override
        public VideoViewable$$Parcelable createFromParcel(Parcel parcel) {
            // Each unparcel starts a fresh IdentityCollection, matching the fresh one writeToParcel uses.
            return new VideoViewable$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VideoViewable$$Parcelable[] newArray(int size) {
            return new VideoViewable$$Parcelable[ size ];
        }
    };
    /**
     * The wrapped model instance, which getParcel returns as the same reference.
     */
    private VideoViewable videoViewable;

    public VideoViewable$$Parcelable(VideoViewable videoViewable) {
        this.videoViewable = videoViewable;
    }

    /**
     * Reads one VideoViewable at the current parcel position. If the leading identity is already
     * in the collection, the object was read earlier in this parcel and that same instance is
     * returned instead of a copy. If the identity is only reserved, the object is still being
     * built and refers back to itself, so a ParcelerRuntimeException is thrown.
     */
    public static VideoViewable read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VideoViewable)identityCollection.get(identity);
        }
        // Reserve a slot before reading the fields so nested references can resolve
        int key = identityCollection.reserve();
        VideoViewable videoViewable = new VideoViewable();
        identityCollection.put(key, videoViewable);
        // A size of -1 from write means the list was null, and a size of 0 gives an empty list
        // rather than null.
        int offersSize = parcel.readInt();
        ArrayList<OfferInterfaceType> offers;
        if (offersSize < 0) {
            offers = null;
        } else {
            offers = new ArrayList<>(offersSize);
            for (int i = 0; i < offersSize; i++) {
                offers.add(OfferInterfaceType$$Parcelable.read(parcel, identityCollection));
            }
        }
        videoViewable.offers = offers;
        // A negative marker means null, otherwise the next int holds the boolean
        videoViewable.inMyList = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        videoViewable.headerImage = parcel.readString();
        int genresSize = parcel.readInt();
        ArrayList<String> genres = null;
        if (genresSize >= 0) {
            genres = new ArrayList<>(genresSize);
            for (int i = 0; i < genresSize; i++) {
                genres.add(parcel.readString());
            }
        }
        videoViewable.genres = genres;
        // The converter reads its own encoding of the playables list, so it must stay in step with
        // toParcel in write.
        videoViewable.playables = (List<Playable>) new PlayableListParcelConverter().fromParcel(parcel);
        videoViewable.image = parcel.readString();
        videoViewable.bradatraId = parcel.readString();
        videoViewable.typeName = parcel.readString();
        videoViewable.description = parcel.readString();
        videoViewable.id = parcel.readString();
        videoViewable.title = parcel.readString();
        videoViewable.poster = parcel.readString();
        // Registers the finished object under the identity that write chose, so a later
        // back-reference with that int resolves to this instance.
        identityCollection.put(identity, videoViewable);
        return videoViewable;
    }

    /**
     * Writes a VideoViewable, or only its identity int if this instance was already written with
     * the same collection. getKey returns -1 for an object not yet seen, and put then assigns a
     * new identity and returns it, which is written first so that read can register it.
     */
    public static void write(VideoViewable videoViewable, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(videoViewable);
        if (identity == -1) {
            parcel.writeInt(identityCollection.put(videoViewable));
            if (videoViewable.offers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(videoViewable.offers.size());
                for (OfferInterfaceType offer : videoViewable.offers) {
                    OfferInterfaceType$$Parcelable.write(offer, parcel, flags, identityCollection);
                }
            }
            // inMyList takes one int (-1) when null and two ints otherwise, so true writes 1 then
            // 1 and false writes 1 then 0. read checks the first int for a negative value before
            // reading the second.
            if (videoViewable.inMyList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(videoViewable.inMyList ? 1: 0);
            }
            parcel.writeString(videoViewable.headerImage);
            // genres uses the same size prefix as offers, where -1 means null and otherwise the
            // count is followed by that many strings.
            if (videoViewable.genres == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(videoViewable.genres.size());
                for (String s : videoViewable.genres) {
                    parcel.writeString(s);
                }
            }
            new PlayableListParcelConverter().toParcel(videoViewable.playables, parcel);
            // The plain strings follow in the order image, bradatraId, typeName, description, id,
            // title, poster, which is the order read uses. Reordering either side shifts every
            // field after it.
            parcel.writeString(videoViewable.image);
            parcel.writeString(videoViewable.bradatraId);
            parcel.writeString(videoViewable.typeName);
            parcel.writeString(videoViewable.description);
            parcel.writeString(videoViewable.id);
            parcel.writeString(videoViewable.title);
            parcel.writeString(videoViewable.poster);
        } else {
            parcel.writeInt(identity);
        }
    }

    /**
     * Returns 0, so the wrapper reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public VideoViewable getParcel() {
        return videoViewable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identities are shared only within this one
        // parcel.
        write(videoViewable, parcel, flags, new IdentityCollection());
    }

}
