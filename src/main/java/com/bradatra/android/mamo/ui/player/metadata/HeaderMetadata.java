/*
 * Carries the header shown for a playing item: an image reference, two text rows and an optional
 * watched percentage, all of them nullable. It is an immutable value object, read by
 * PaperParcelHeaderMetadata and written through PaperParcel's default write path. equals, hashCode
 * and toString all cover the four fields.
 */
package com.bradatra.android.mamo.ui.player.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

@PaperParcel
public final class HeaderMetadata implements PaperParcelable {

    public static final Companion Companion = new Companion(null);

    /**
     * Android looks this up by name when unparceling; it points at the reader in
     * PaperParcelHeaderMetadata, so the field order is defined in one place.
     */
    public static final Parcelable.Creator<HeaderMetadata> CREATOR = PaperParcelHeaderMetadata.CREATOR;

    private final String headerImage;

    private final String firstHeaderRow;

    private final String secondHeaderRow;

    /**
     * Boxed so that an unknown value (null) stays distinct from 0 percent; this class enforces no
     * range on it.
     */
    private final Integer watchedPercentage;

    public HeaderMetadata(String headerImage, String firstHeaderRow, String secondHeaderRow,
            Integer watchedPercentage) {
        this.headerImage = headerImage;
        this.firstHeaderRow = firstHeaderRow;
        this.secondHeaderRow = secondHeaderRow;
        this.watchedPercentage = watchedPercentage;
    }

    public HeaderMetadata() {
        // Mask 15 sets all four low bits, so every field defaults to null.
        this(null, null, null, null, 15, null);
    }

    /**
     * Each set bit (1, 2, 4 and 8, for the four arguments in order) replaces that argument with
     * null. For example, flags 5 nulls headerImage and secondHeaderRow but keeps firstHeaderRow
     * and watchedPercentage.
     */
    public HeaderMetadata(String headerImage, String firstHeaderRow, String secondHeaderRow,
            Integer watchedPercentage, int flags, DefaultConstructorMarker defaultConstructorMarker) {
        this((flags & 1) != 0 ? (String) null : headerImage,
                (flags & 2) != 0 ? (String) null : firstHeaderRow,
                (flags & 4) != 0 ? (String) null : secondHeaderRow,
                (flags & 8) != 0 ? (Integer) null : watchedPercentage);
    }

    public final String getHeaderImage() {
        return this.headerImage;
    }

    public final String getFirstHeaderRow() {
        return this.firstHeaderRow;
    }

    public final String getSecondHeaderRow() {
        return this.secondHeaderRow;
    }

    public final Integer getWatchedPercentage() {
        return this.watchedPercentage;
    }

    @Override
    public int describeContents() {
        return PaperParcelable.DefaultImpls.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HeaderMetadata) {
                HeaderMetadata headerMetadata = (HeaderMetadata) other;
                // Intrinsics.areEqual is null-safe, so a field that is null on both sides counts
                // as equal and does not throw.
                if (Intrinsics.areEqual(this.headerImage, headerMetadata.headerImage) && Intrinsics.areEqual(this.firstHeaderRow,
                        headerMetadata.firstHeaderRow) && Intrinsics.areEqual(this.secondHeaderRow,
                        headerMetadata.secondHeaderRow) && Intrinsics.areEqual(this.watchedPercentage,
                        headerMetadata.watchedPercentage)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String headerImage = this.headerImage;
        int result = headerImage != null ? headerImage.hashCode() : 0;
        String firstHeaderRow = this.firstHeaderRow;
        // Uses a 31-multiplier fold over the four fields in declaration order, with null counting
        // as 0. For example, all-null fields give 0, and only a watchedPercentage of 50 gives 50.
        result = (result * 31 + (firstHeaderRow != null ? firstHeaderRow.hashCode() : 0)) * 31;
        String secondHeaderRow = this.secondHeaderRow;
        result = (result + (secondHeaderRow != null ? secondHeaderRow.hashCode() : 0)) * 31;
        Integer watchedPercentage = this.watchedPercentage;
        return result + (watchedPercentage != null ? watchedPercentage.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeaderMetadata(");
        sb.append("headerImage=" + this.headerImage + ", ");
        sb.append("firstHeaderRow=" + this.firstHeaderRow + ", ");
        sb.append("secondHeaderRow=" + this.secondHeaderRow + ", ");
        sb.append("watchedPercentage=" + this.watchedPercentage + ")");
        return sb.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
