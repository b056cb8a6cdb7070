/*
 * Holds the data for a poster-style item: a required title plus an optional image url, subtitle,
 * image-shape flag and linked viewable. getLayout always returns POSTER, which the view uses to
 * decide how to render the item. Parceling goes through ViewableItemHelper to PaperParcel, with
 * CREATOR taken from the generated PaperParcelViewableSimpleMetadata. equals, hashCode and
 * toString cover the five data fields but not layout.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

/**
 * Data class for holding a succinct metadata entity. The only mandatory field is the title, the other fields can be null.
 */
@PaperParcel
public final class ViewableSimpleMetadata implements ViewableItem, PaperParcelable {

    public static final Parcelable.Creator<ViewableSimpleMetadata> CREATOR = PaperParcelViewableSimpleMetadata.CREATOR;
    public static final Companion Companion = new Companion(null);

    @Nullable
    private final String imageUrl;

    @NonNull
    private final String title;

    @Nullable
    private final String subTitle;

    /**
     * A primitive flag, so it cannot be null: equals compares it directly and hashCode counts it
     * as 1 or 0.
     */
    private final boolean isImageRect;

    @Nullable
    private final ViewableInterface viewable;

    /**
     * Marked transient and left out of equals, hashCode and toString; its value depends only on
     * the class, not on the data.
     */
    @NonNull
    private transient final ViewableLayout layout;

    // Default-argument constructor: when bit 0x10 of the mask is set, viewable falls back to null.
    public ViewableSimpleMetadata(@Nullable String imageUrl, @NonNull String title, @Nullable String subTitle, boolean isImageRect, @Nullable ViewableInterface viewable, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x10 is tested: a mask of 0x10 or 0x13 replaces the passed viewable with null,
        // while 0x03 keeps it. The other arguments pass through unchanged whatever the mask.
        this(imageUrl, title, subTitle, isImageRect, (mask & 0x10) != 0 ? null : viewable);
    }

    /**
     * Stores each argument as given, including title, which is not null-checked here, and sets
     * layout to POSTER.
     */
    public ViewableSimpleMetadata(@Nullable String imageUrl, @NonNull String title, @Nullable String subTitle, boolean isImageRect, @Nullable ViewableInterface viewable) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.isImageRect = isImageRect;
        this.viewable = viewable;
        layout = ViewableLayout.POSTER;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    public boolean isImageRect() {
        return isImageRect;
    }

    @Nullable
    public ViewableInterface getViewable() {
        return viewable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ViewableSimpleMetadata)) return false;

        ViewableSimpleMetadata that = (ViewableSimpleMetadata) obj;
        // Intrinsics.areEqual counts two null image urls, subtitles or viewables as equal; the
        // viewable comparison uses ViewableInterface's own equals.
        return Intrinsics.areEqual(imageUrl, that.imageUrl) &&
                Intrinsics.areEqual(title, that.title) &&
                Intrinsics.areEqual(subTitle, that.subTitle) &&
                isImageRect == that.isImageRect &&
                Intrinsics.areEqual(viewable, that.viewable);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order: each step multiplies by 31 and adds the next
        // hash, with null counted as 0 and the flag as 1 or 0.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (isImageRect ? 1 : 0);
        result = 31 * result + (viewable != null ? viewable.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public ViewableLayout getLayout() {
        return layout;
    }

    @Override
    public int describeContents() {
        return ViewableItemHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        ViewableItemHelper.writeToParcel(this, dest, flags);
    }

    @Override
    public String toString() {
        return "ViewableSimpleMetadata(imageUrl=" + imageUrl + ", title=" + title + ", subTitle=" + subTitle + ", isImageRect=" + isImageRect + ", viewable=" + viewable + ")";
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
