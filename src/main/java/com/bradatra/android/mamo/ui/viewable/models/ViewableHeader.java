/*
 * Immutable header item holding a title, an optional image URL, a playable flag, a watch offset, a
 * required ViewableInterface and an optional playable id. Its layout is always HEADER. equals and
 * hashCode cover the six data fields and leave out the layout. Parceling is delegated to
 * ViewableItemHelper, while CREATOR comes from PaperParcelViewableHeader, whose read method calls
 * the six-argument constructor.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableInterface;

import paperparcel.PaperParcel;

@PaperParcel
public final class ViewableHeader implements ViewableItem {
    public static final Companion Companion = new Companion(null);

    public static final  Parcelable.Creator<ViewableHeader> CREATOR = PaperParcelViewableHeader.CREATOR;
    private final String title;
    private final String imageUrl;
    private final boolean isPlayable;
    private final int watchOffset;
    private final ViewableInterface viewable;
    private final String playableId;
    /**
     * A transient constant shared by every instance; it takes no part in equals, hashCode or
     * toString.
     */
    private final transient ViewableLayout layout = ViewableLayout.HEADER;

    public ViewableHeader(String title, String imageUrl, boolean isPlayable, int watchOffset, ViewableInterface viewable, String playableId) {
        super();
        // title and viewable must be non-null, and the call throws otherwise. imageUrl and
        // playableId accept null, which equals tolerates and hashCode counts as a hash of 0.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        this.title = title;
        this.imageUrl = imageUrl;
        this.isPlayable = isPlayable;
        this.watchOffset = watchOffset;
        this.viewable = viewable;
        this.playableId = playableId;
    }

    /**
     * Default-argument constructor: when bit 32 of mask is set, playableId becomes null whatever
     * was passed, so mask 32 with playableId "x" yields a header with no playable id. No other
     * mask bit is read.
     */
    public ViewableHeader(String title, String imageUrl, boolean isPlayable, int watchOffset, ViewableInterface viewable, String playableId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(title, imageUrl, isPlayable, watchOffset, viewable, (mask & 32) != 0 ? (String) null : playableId);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean isPlayable() {
        return this.isPlayable;
    }

    public final int getWatchOffset() {
        return this.watchOffset;
    }

    /**
     * describeContents also comes from ViewableItemHelper, so both Parcelable methods share one
     * implementation.
     */
    public int describeContents() {
        return ViewableItemHelper.describeContents(this);
    }

    public final ViewableInterface getViewable() {
        return this.viewable;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ViewableHeader) {
                ViewableHeader header = (ViewableHeader) other;
                if (Intrinsics.areEqual((Object) this.title, (Object) header.title) && Intrinsics.areEqual((Object) this.imageUrl, (Object) header.imageUrl) && this.isPlayable == header.isPlayable && this.watchOffset == header.watchOffset && Intrinsics.areEqual(this.viewable, header.viewable) && Intrinsics.areEqual((Object) this.playableId, (Object) header.playableId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String getPlayableId() {
        return this.playableId;
    }

    @Override
    public int hashCode() {
        String title = this.title;
        int result = (title != null ? title.hashCode() : 0) * 31;
        String imageUrl = this.imageUrl;
        result = (result + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        // The playable flag adds 1 or 0 and the watch offset is added as is, with a multiply by 31
        // after each; int overflow simply wraps.
        result = ((result + (this.isPlayable ? 1 : 0)) * 31 + this.watchOffset) * 31;
        ViewableInterface viewable = this.viewable;
        result = (result + (viewable != null ? viewable.hashCode() : 0)) * 31;
        String playableId = this.playableId;
        return result + (playableId != null ? playableId.hashCode() : 0);
    }

    @Override
    public ViewableLayout getLayout() {
        return this.layout;
    }

    @Override
    public String toString() {
        return "ViewableHeader(title=" + this.title + ", imageUrl=" + this.imageUrl + ", isPlayable=" + this.isPlayable + ", watchOffset=" + this.watchOffset + ", viewable=" + this.viewable + ", playableId=" + this.playableId + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        // dest is checked for null before ViewableItemHelper writes anything.
        Intrinsics.checkParameterIsNotNull(dest, "dest");
        ViewableItemHelper.writeToParcel(this, dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
