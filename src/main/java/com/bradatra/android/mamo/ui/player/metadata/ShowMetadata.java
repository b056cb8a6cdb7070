/*
 * Pairs two arbitrary Parcelable objects, a show and its defaultEpisode, into one parcelable
 * value. equals, hashCode and toString cover both fields, and PaperParcel does the parceling
 * through CREATOR and writeToParcel.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class ShowMetadata implements PaperParcelable {

    public static final Creator<ShowMetadata> CREATOR = PaperParcelShowMetadata.CREATOR;

    public static final ShowMetadata.Companion Companion = new ShowMetadata.Companion(null);
    /**
     * Both fields are typed only as Parcelable, so any parcelable object fits, and equality
     * depends on that object's own equals.
     */
    private final Parcelable show;
    private final Parcelable defaultEpisode;

    public ShowMetadata(Parcelable show, Parcelable defaultEpisode) {
        this.show = show;
        this.defaultEpisode = defaultEpisode;
    }

    public final Parcelable getShow() {
        return show;
    }

    public final Parcelable getDefaultEpisode() {
        return defaultEpisode;
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShowMetadata) {
                ShowMetadata metadata = (ShowMetadata) o;
                // Both fields must match under Intrinsics.areEqual, where two nulls count as
                // equal.
                if (Intrinsics.areEqual(show, metadata
                        .show) && Intrinsics.areEqual(defaultEpisode, metadata
                        .defaultEpisode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Parcelable showValue = show;
        byte nullHash = 0;
        // Combines the two fields as showHash * 31 + episodeHash, with null counting as 0. For
        // example, hashes 2 and 5 give 2 * 31 + 5 = 67, and two null fields give 0.
        int result = (showValue != null ? showValue.hashCode() : nullHash) * 31;
        Parcelable episode = defaultEpisode;
        return result + (episode != null ? episode.hashCode() : nullHash);
    }

    @Override
    public String toString() {
        return "ShowMetadata(show=" + show + ", defaultEpisode=" + defaultEpisode + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null dest fails here with the parameter name before any writing starts.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
