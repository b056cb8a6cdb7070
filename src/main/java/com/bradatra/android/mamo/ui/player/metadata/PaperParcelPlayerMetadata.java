package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.ui.player.orientation.ViewableType;

import paperparcel.a.d_2;

/**
 * Parcel layout for PlayerMetadata: the type, eight strings, then five nested metadata objects,
 * each through its own adapter.
 */
final class PaperParcelPlayerMetadata {

    static final paperparcel.a_2<ViewableType> viewableTypeAdapter = new paperparcel.a.a_2<>(
            ViewableType.class);

    static final paperparcel.a_2<HeaderMetadata> headerMetadataAdapter = new paperparcel.a.c_2<>(
            null);

    static final paperparcel.a_2<LiveMetadata> liveMetadataAdapter = new paperparcel.a.c_2<>(null);

    static final paperparcel.a_2<BroadcastMetadata> broadcastMetadataAdapter = new paperparcel.a.c_2<>(
            null);

    static final paperparcel.a_2<VodMetadata> vodMetadataAdapter = new paperparcel.a.c_2<>(null);

    static final paperparcel.a_2<ShowMetadata> showMetadataAdapter = new paperparcel.a.c_2<>(
            null);

    static final Parcelable.Creator<PlayerMetadata> CREATOR = new Parcelable.Creator<PlayerMetadata>() {

        // Reads in exactly the order writeToParcel writes. A field added, removed or moved on one
        // side only misreads every field after it.
        public PlayerMetadata createFromParcel(Parcel source) {
            ViewableType type = PaperParcelPlayerMetadata.viewableTypeAdapter.b(source);
            // Eight strings in order: bradatraId, title, infoFirst, infoSecond, playableId,
            // description, smallImage, secondarySmallImage.
            String bradatraId = d_2.x.b(source);
            String title = d_2.x.b(source);
            String infoFirst = d_2.x.b(source);
            String infoSecond = d_2.x.b(source);
            String playableId = d_2.x.b(source);
            String description = d_2.x.b(source);
            String smallImage = d_2.x.b(source);
            String secondarySmallImage = d_2.x.b(source);
            HeaderMetadata headerMetadata = PaperParcelPlayerMetadata.headerMetadataAdapter.b(
                    source);
            LiveMetadata liveMetadata = PaperParcelPlayerMetadata.liveMetadataAdapter.b(source);
            BroadcastMetadata broadcastMetadata = PaperParcelPlayerMetadata.broadcastMetadataAdapter.b(
                    source);
            VodMetadata vodMetadata = PaperParcelPlayerMetadata.vodMetadataAdapter.b(source);
            ShowMetadata showMetadata = PaperParcelPlayerMetadata.showMetadataAdapter.b(source);
            // Values are passed in read order, which must also be the PlayerMetadata constructor's
            // parameter order.
            return new PlayerMetadata(type, bradatraId, title, infoFirst, infoSecond, playableId,
                    description, smallImage, secondarySmallImage, headerMetadata, liveMetadata,
                    broadcastMetadata, vodMetadata, showMetadata);
        }

        public PlayerMetadata[] newArray(int size) {
            return new PlayerMetadata[size];
        }
    };

    private PaperParcelPlayerMetadata() {
    }

    static final void writeToParcel(PlayerMetadata value, Parcel dest, int flags) {
        // The type is written first, so it is the first value read back.
        viewableTypeAdapter.a(value.getType(), dest, flags);
        d_2.x.a(value.getBradatraId(), dest, flags);
        d_2.x.a(value.getTitle(), dest, flags);
        d_2.x.a(value.getInfoFirst(), dest, flags);
        d_2.x.a(value.getInfoSecond(), dest, flags);
        d_2.x.a(value.getPlayableId(), dest, flags);
        d_2.x.a(value.getDescription(), dest, flags);
        d_2.x.a(value.getSmallImage(), dest, flags);
        d_2.x.a(value.getSecondarySmallImage(), dest, flags);
        // Nested metadata follow the strings in a fixed order: header, live, broadcast, vod, show.
        headerMetadataAdapter.a(value.getHeaderMetadata(), dest, flags);
        liveMetadataAdapter.a(value.getLiveMetadata(), dest, flags);
        broadcastMetadataAdapter.a(value.getBroadcastMetadata(), dest, flags);
        vodMetadataAdapter.a(value.getVodMetadata(), dest, flags);
        showMetadataAdapter.a(value.getShowMetadata(), dest, flags);
    }
}
