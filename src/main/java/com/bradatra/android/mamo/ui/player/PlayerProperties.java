/*
 * Carries the parameters for opening the player as a Parcelable so they can travel between Android
 * components: a viewable type, a required viewable id, and optional playable and collection ids.
 * writeToParcel flattens the fields to four strings, and PlayerPropertiesCreator rebuilds an
 * instance by reading them back in the same order, so the two must change together. Equality and
 * hashing cover all four fields, so two instances holding the same values behave as one key in
 * maps and comparisons.
 */
package com.bradatra.android.mamo.ui.player;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ui.player.orientation.ViewableType;

public final class PlayerProperties implements Parcelable{

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly that.
     */
    public static final Creator CREATOR = new PlayerPropertiesCreator();

    private final ViewableType type;
    private final String viewableId;
    private String playableId;
    private final String collectionId;

    public PlayerProperties(ViewableType type, String viewableId, String playableId, String collectionId) {
        // A null type or viewableId throws here, before any field is set, while playableId and
        // collectionId may be null.
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
        this.type = type;
        this.viewableId = viewableId;
        this.playableId = playableId;
        this.collectionId = collectionId;
    }

    // Kotlin default-arguments constructor: bits 4 and 8 of the mask leave playableId and collectionId null.
    public PlayerProperties(ViewableType type, String viewableId, String playableId, String collectionId, int mask, DefaultConstructorMarker marker) {
        this(type, viewableId, (mask & 4) != 0 ? (String) null : playableId, (mask & 8) != 0 ? (String) null : collectionId);
    }

    public final ViewableType getType() {
        return type;
    }

    public final String getViewableId() {
        return viewableId;
    }

    public final String getPlayableId() {
        return playableId;
    }

    public final String getCollectionId() {
        return collectionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlayerProperties) {
                PlayerProperties playerExtras = (PlayerProperties) o;
                // All four fields are compared with null-safe equality, so two instances whose
                // playableIds are both null still count as equal.
                if (Intrinsics.areEqual(type, playerExtras.type) && Intrinsics.areEqual((Object) viewableId, (Object) playerExtras.viewableId) && Intrinsics.areEqual((Object) playableId, (Object) playerExtras.playableId) && Intrinsics.areEqual((Object) collectionId, (Object) playerExtras.collectionId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        ViewableType viewableType = type;
        int i = 0;
        // Folds the four field hashes with multiplier 31, with a null field counting as 0; for
        // hashes a, b, c and d the result is 29791a + 961b + 31c + d in int arithmetic, which may
        // wrap.
        int hashCode = (viewableType != null ? viewableType.hashCode() : 0) * 31;
        String str = viewableId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = playableId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = collectionId;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "PlayerProperties(type=" + type + ", viewableId=" + viewableId + ", playableId=" + playableId + ", collectionId=" + collectionId + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The enum is written by name, not by ordinal, so reordering ViewableType constants leaves
        // stored parcels readable but renaming one does not; a null playableId or collectionId is
        // written as a null string and read back as null.
        parcel.writeString(type.name());
        parcel.writeString(viewableId);
        parcel.writeString(playableId);
        parcel.writeString(collectionId);
    }

    public static final class PlayerPropertiesCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads back in exactly the order writeToParcel wrote; Enum.valueOf throws if the
            // stored name no longer matches a ViewableType constant.
            return new PlayerProperties((ViewableType) Enum.valueOf(ViewableType.class, in.readString()), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as the Parcelable
            // contract expects.
            return new PlayerProperties[size];
        }
    }
}
