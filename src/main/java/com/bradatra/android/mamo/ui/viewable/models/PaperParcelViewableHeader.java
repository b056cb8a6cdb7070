/*
 * Flattens a ViewableHeader into a Parcel and rebuilds it, field by field in a fixed order: title,
 * image URL, playable flag, watch offset, viewable, playable id. Strings go through PaperParcel's
 * shared string adapter, the viewable through a ViewableInterfaceParceler held in a static field,
 * and the primitives through plain int writes. CREATOR's read method takes the values in exactly
 * the write order and passes them to the six-argument ViewableHeader constructor.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.ViewableInterfaceParceler;

final class PaperParcelViewableHeader {

    private PaperParcelViewableHeader() {
    }

    /**
     * One adapter instance serves both directions, so the viewable is written and read in the same
     * format.
     */
    static final paperparcel.TypeAdapter<ViewableInterface> viewableAdapter =
        new ViewableInterfaceParceler();

    static void writeToParcel(ViewableHeader instance, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getTitle(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getImageUrl(), parcel, flags);
        parcel.writeInt((instance.isPlayable() ? 1 : 0));
        // The offset is copied as a raw int with no range check, and whatever was written comes
        // back unchanged.
        parcel.writeInt(instance.getWatchOffset());
        viewableAdapter.writeToParcel(instance.getViewable(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getPlayableId(), parcel, flags);
    }

    static final Parcelable.Creator<ViewableHeader> CREATOR = new Parcelable.Creator<ViewableHeader>() {
        @SuppressWarnings("UseCompareMethod")
        public ViewableHeader readViewableHeader(Parcel parcel) {
            String title = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String imageUrl = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            boolean isPlayable = parcel.readInt() == 1;
            int watchOffset = parcel.readInt();
            ViewableInterface viewable = viewableAdapter.readFromParcel(parcel);
            String playableId = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);

            return new ViewableHeader(
                title,
                imageUrl,
                isPlayable,
                watchOffset,
                viewable,
                playableId
            );
        }

        public ViewableHeader[] newViewableHeaderArray(int size) {
            return new ViewableHeader[size];
        }

        @Override
        public ViewableHeader createFromParcel(
            Parcel source) {
            return readViewableHeader(source);
        }

        @Override
        public ViewableHeader[] newArray(int size) {
            return newViewableHeaderArray(size);
        }
    };
}
