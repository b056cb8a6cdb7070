/*
 * Bundles one item's display data into a Parcelable value: a ViewableType, eight strings and five
 * nested metadata objects. Values come in through the full constructor or through the mask
 * constructor, which swaps chosen arguments for defaults, and they are read back through the
 * getters. Only vodMetadata can change after construction, through its setter. equals, hashCode
 * and toString all cover the same fourteen fields in declaration order. Parceling in both
 * directions is handed to PaperParcel through CREATOR and writeToParcel, so the field set written
 * and the field set read must stay in step.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ui.player.orientation.ViewableType;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class PlayerMetadata implements PaperParcelable {

    public static final Creator<PlayerMetadata> CREATOR = PaperParcelPlayerMetadata.CREATOR;

    /**
     * Single shared instance built with a null marker; the Companion class declares no members
     * beyond its constructors.
     */
    public static final PlayerMetadata.Companion Companion = new PlayerMetadata.Companion(null);
    private final ViewableType type;
    private final String bradatraId;
    private final String title;
    private final String infoFirst;
    private final String infoSecond;
    private final String playableId;
    private final String description;
    private final String smallImage;
    private final String secondarySmallImage;
    private final HeaderMetadata headerMetadata;
    private final LiveMetadata liveMetadata;
    private final BroadcastMetadata broadcastMetadata;
    /**
     * Only field that is not final, so a PlayerMetadata can have its VOD part swapped after
     * construction while every other field stays fixed.
     */
    private VodMetadata vodMetadata;
    private final ShowMetadata showMetadata;

    /**
     * Stores every argument exactly as given, with no null checks and no defaults, so any field
     * can be null unless the caller prevents it.
     */
    public PlayerMetadata(ViewableType type, String bradatraId, String title, String infoFirst,
            String infoSecond, String playableId, String description, String smallImage,
            String secondarySmallImage, HeaderMetadata headerMetadata,
            LiveMetadata liveMetadata, BroadcastMetadata broadcastMetadata,
            VodMetadata vodMetadata, ShowMetadata showMetadata) {
        this.type = type;
        this.bradatraId = bradatraId;
        this.title = title;
        this.infoFirst = infoFirst;
        this.infoSecond = infoSecond;
        this.playableId = playableId;
        this.description = description;
        this.smallImage = smallImage;
        this.secondarySmallImage = secondarySmallImage;
        this.headerMetadata = headerMetadata;
        this.liveMetadata = liveMetadata;
        this.broadcastMetadata = broadcastMetadata;
        this.vodMetadata = vodMetadata;
        this.showMetadata = showMetadata;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public PlayerMetadata(ViewableType type, String bradatraId, String title, String infoFirst, String infoSecond, String playableId,
            String description, String smallImage, String secondarySmallImage, HeaderMetadata headerMetadata,
            LiveMetadata liveMetadata, BroadcastMetadata broadcastMetadata,
            VodMetadata vodMetadata, ShowMetadata showMetadata, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from 0x1 for type up to 0x2000 for showMetadata, but 0x1 and
        // 0x20 are never tested, so type and playableId always pass through unchanged. A set bit
        // turns a string, header, vod or show argument into null, while 0x400 and 0x800 build a
        // fresh LiveMetadata and BroadcastMetadata through their own mask constructors with mask
        // 3. For example, mask 0x404 gives a null title and a new LiveMetadata, with every other
        // argument kept. The marker argument is not read.
        this(type, (mask & 0x2) != 0 ? (String) null : bradatraId, (mask & 0x4) != 0 ? (String) null : title, (mask & 0x8) != 0 ? (String) null : infoFirst, (mask & 0x10) != 0 ? (String) null : infoSecond, playableId, (mask & 0x40) != 0 ? (String) null : description, (mask & 0x80) != 0 ? (String) null : smallImage, (mask & 0x100) != 0 ? (String) null : secondarySmallImage, (mask & 0x200) != 0 ? (HeaderMetadata) null : headerMetadata, (mask & 0x400) != 0 ? new LiveMetadata(false, null, 3, null) : liveMetadata, (mask & 0x800) != 0 ? new BroadcastMetadata(null, false, 3, null) : broadcastMetadata, (mask & 0x1000) != 0 ? (VodMetadata) null : vodMetadata, (mask & 0x2000) != 0 ? (ShowMetadata) null : showMetadata);
    }

    public final ViewableType getType() {
        return type;
    }

    /**
     * Because equals and hashCode include vodMetadata, calling this changes both results, and an
     * instance already stored as a hash key will no longer be found under its old hash.
     */
    public final void setVodMetadata(VodMetadata vodMetadata) {
        this.vodMetadata = vodMetadata;
    }

    public final String getBradatraId() {
        return bradatraId;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // Delegates to PaperParcelable's default, so describeContents carries no per-class logic
        // here.
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    public final String getInfoFirst() {
        return infoFirst;
    }

    @Override
    public boolean equals(Object o) {
        // An identical reference returns true at once. Otherwise o must be a PlayerMetadata, and a
        // null o fails instanceof and yields false. All fourteen fields must then match under
        // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on this
        // object's value.
        if (this != o) {
            if (o instanceof PlayerMetadata) {
                PlayerMetadata metadata = (PlayerMetadata) o;
                if (Intrinsics.areEqual(type, metadata
                        .type) && Intrinsics.areEqual((Object) bradatraId, (Object) metadata
                        .bradatraId) && Intrinsics.areEqual((Object) title, (Object) metadata
                        .title) && Intrinsics.areEqual((Object) infoFirst, (Object) metadata
                        .infoFirst) && Intrinsics.areEqual((Object) infoSecond, (Object) metadata
                        .infoSecond) && Intrinsics.areEqual((Object) playableId, (Object) metadata
                        .playableId) && Intrinsics.areEqual((Object) description, (Object) metadata
                        .description) && Intrinsics.areEqual((Object) smallImage, (Object) metadata
                        .smallImage) && Intrinsics.areEqual((Object) secondarySmallImage, (Object) metadata
                        .secondarySmallImage) && Intrinsics.areEqual(headerMetadata, metadata
                        .headerMetadata) && Intrinsics.areEqual(liveMetadata, metadata
                        .liveMetadata) && Intrinsics.areEqual(broadcastMetadata, metadata
                        .broadcastMetadata) && Intrinsics.areEqual(vodMetadata, metadata
                        .vodMetadata) && Intrinsics.areEqual(showMetadata, metadata.showMetadata)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getInfoSecond() {
        return infoSecond;
    }

    public final String getPlayableId() {
        return playableId;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = (result + fieldHash) * 31, adding the
        // last field without a multiply, so type is weighted by 31^13 and showMetadata by 1. A
        // null field contributes 0, and int overflow wraps silently. Equal objects under equals
        // always get the same hash, because both methods use the same fields.
        ViewableType typeValue = type;
        byte nullHash = 0;
        int result = (typeValue != null ? typeValue.hashCode() : nullHash) * 31;
        String text = bradatraId;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = title;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = infoFirst;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = infoSecond;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = playableId;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = description;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = smallImage;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        text = secondarySmallImage;
        result = (result + (text != null ? text.hashCode() : nullHash)) * 31;
        HeaderMetadata header = headerMetadata;
        result = (result + (header != null ? header.hashCode() : nullHash)) * 31;
        LiveMetadata live = liveMetadata;
        result = (result + (live != null ? live.hashCode() : nullHash)) * 31;
        BroadcastMetadata broadcast = broadcastMetadata;
        result = (result + (broadcast != null ? broadcast.hashCode() : nullHash)) * 31;
        VodMetadata vod = vodMetadata;
        result = (result + (vod != null ? vod.hashCode() : nullHash)) * 31;
        ShowMetadata show = showMetadata;
        return result + (show != null ? show.hashCode() : nullHash);
    }

    public final String getSmallImage() {
        return smallImage;
    }

    public final String getSecondarySmallImage() {
        return secondarySmallImage;
    }

    public final HeaderMetadata getHeaderMetadata() {
        return headerMetadata;
    }

    public final LiveMetadata getLiveMetadata() {
        return liveMetadata;
    }

    public final BroadcastMetadata getBroadcastMetadata() {
        return broadcastMetadata;
    }

    public final VodMetadata getVodMetadata() {
        return vodMetadata;
    }

    public final ShowMetadata getShowMetadata() {
        return showMetadata;
    }

    @Override
    public String toString() {
        // Each nested object is printed with its own toString, and a null field appears as the
        // text null.
        return "PlayerMetadata(type=" + type + ", bradatraId=" + bradatraId + ", title=" + title + ", infoFirst=" + infoFirst + ", infoSecond=" + infoSecond + ", playableId=" + playableId + ", description=" + description + ", smallImage=" + smallImage + ", secondarySmallImage=" + secondarySmallImage + ", headerMetadata=" + headerMetadata + ", liveMetadata=" + liveMetadata + ", broadcastMetadata=" + broadcastMetadata + ", vodMetadata=" + vodMetadata + ", showMetadata=" + showMetadata + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws at once with the name dest if the parcel is null, before PaperParcelable's
        // default writer runs.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    /**
     * Holds no state or methods, and its public constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
