/*
 * Defines the Parcel layout of PlayerMetadata: the ViewableType enum, then eight strings, then
 * five nested metadata objects (header, live, broadcast, VOD and show), each handled by its own
 * adapter. createFromParcel reads the fields in exactly the sequence writeToParcel writes them,
 * and passes them to the fourteen-argument PlayerMetadata constructor in that order. Adding,
 * removing or reordering a field means changing both methods together, because a Parcel stores
 * values by position only.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.ui.player.orientation.ViewableType;


final class PaperParcelPlayerMetadata {

    /**
     * Adapter for the type field, which comes first in the stream.
     */
    static final paperparcel.TypeAdapter<ViewableType> viewableTypeAdapter = new paperparcel.internal.EnumAdapter<>(
            ViewableType.class);

    /**
     * None of the five nested adapters gets a Creator; the header, live and broadcast classes each
     * expose a CREATOR that delegates to their reader in this package.
     */
    static final paperparcel.TypeAdapter<HeaderMetadata> headerMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(
            null);

    static final paperparcel.TypeAdapter<LiveMetadata> liveMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(null);

    static final paperparcel.TypeAdapter<BroadcastMetadata> broadcastMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(
            null);

    static final paperparcel.TypeAdapter<VodMetadata> vodMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(null);

    static final paperparcel.TypeAdapter<ShowMetadata> showMetadataAdapter = new paperparcel.internal.ParcelableAdapter<>(
            null);

    static final Parcelable.Creator<PlayerMetadata> CREATOR = new Parcelable.Creator<PlayerMetadata>() {

        public PlayerMetadata createFromParcel(Parcel source) {
            ViewableType type = PaperParcelPlayerMetadata.viewableTypeAdapter.readFromParcel(source);
            // Eight strings in order: bradatraId, title, infoFirst, infoSecond, playableId,
            // description, smallImage, secondarySmallImage.
            String bradatraId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String title = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String infoFirst = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String infoSecond = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String playableId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String description = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String smallImage = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            String secondarySmallImage = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(source);
            // The nested objects follow the eight strings in the fixed order header, live,
            // broadcast, VOD and show, each read by its own adapter.
            HeaderMetadata headerMetadata = PaperParcelPlayerMetadata.headerMetadataAdapter.readFromParcel(
                    source);
            LiveMetadata liveMetadata = PaperParcelPlayerMetadata.liveMetadataAdapter.readFromParcel(source);
            BroadcastMetadata broadcastMetadata = PaperParcelPlayerMetadata.broadcastMetadataAdapter.readFromParcel(
                    source);
            VodMetadata vodMetadata = PaperParcelPlayerMetadata.vodMetadataAdapter.readFromParcel(source);
            ShowMetadata showMetadata = PaperParcelPlayerMetadata.showMetadataAdapter.readFromParcel(source);
            // The constructor arguments follow the read order. A mismatch here would swap
            // same-typed values, such as title and description, without any compile error or
            // runtime failure.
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
        // The type goes first because the reader decodes it first.
        viewableTypeAdapter.writeToParcel(value.getType(), dest, flags);
        // These eight string writes must stay in the same order as the eight reads in
        // createFromParcel.
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getBradatraId(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInfoFirst(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInfoSecond(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPlayableId(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSmallImage(), dest, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSecondarySmallImage(), dest, flags);
        // The nested writes keep the reader's order: header, live, broadcast, VOD, then show.
        headerMetadataAdapter.writeToParcel(value.getHeaderMetadata(), dest, flags);
        liveMetadataAdapter.writeToParcel(value.getLiveMetadata(), dest, flags);
        broadcastMetadataAdapter.writeToParcel(value.getBroadcastMetadata(), dest, flags);
        vodMetadataAdapter.writeToParcel(value.getVodMetadata(), dest, flags);
        showMetadataAdapter.writeToParcel(value.getShowMetadata(), dest, flags);
    }
}
