/*
 * Parcels a ViewableSimpleMetadata as three strings, a boolean held as an int, and a viewable,
 * then rebuilds it through CREATOR in the same order. The strings use PaperParcel's shared string
 * adapter. The viewable goes through Utils.writeNullable and Utils.readNullable together with a
 * static ViewableInterfaceParceler. The read method passes the five values positionally to the
 * ViewableSimpleMetadata constructor: image URL, title, subtitle, rect flag, viewable.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.ViewableInterfaceParceler;

final class PaperParcelViewableSimpleMetadata {

    private PaperParcelViewableSimpleMetadata() {
    }

    /**
     * Shared by writeToParcel and CREATOR's read method, so both sides encode the viewable with
     * the same adapter.
     */
    static final paperparcel.TypeAdapter<ViewableInterface> viewableAdapter =
        new ViewableInterfaceParceler();

    @SuppressWarnings("UseCompareMethod")
    static void writeToParcel(ViewableSimpleMetadata instance, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getImageUrl(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getTitle(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getSubTitle(), parcel, flags);
        // isImageRect is stored as 1 or 0, and on read only 1 becomes true.
        parcel.writeInt(instance.isImageRect() ? 1 : 0);
        // The viewable uses a different call pair than in PaperParcelViewableHeader. The read side
        // must use the matching paperparcel.internal.Utils.readNullable form with the same adapter.
        paperparcel.internal.Utils.writeNullable(instance.getViewable(), parcel, flags, viewableAdapter);
    }

    static final Parcelable.Creator<ViewableSimpleMetadata> CREATOR = new Parcelable.Creator<ViewableSimpleMetadata>() {
        @SuppressWarnings("UseCompareMethod")
        public ViewableSimpleMetadata readViewableSimpleMetadata(Parcel parcel) {
            // The three strings come back in the order they were written: image URL, then title,
            // then subtitle.
            String imageUrl = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String title = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String subTitle = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            boolean isImageRect = parcel.readInt() == 1;
            // Read last, matching its place as the final write.
            ViewableInterface viewable = paperparcel.internal.Utils.readNullable(parcel, viewableAdapter);

            return new ViewableSimpleMetadata(
                imageUrl,
                title,
                subTitle,
                isImageRect,
                viewable
            );
        }

        public ViewableSimpleMetadata[] newViewableSimpleMetadataArray(int size) {
            return new ViewableSimpleMetadata[size];
        }

        @Override
        public ViewableSimpleMetadata createFromParcel(
            Parcel source) {
            return readViewableSimpleMetadata(source);
        }

        @Override
        public ViewableSimpleMetadata[] newArray(int size) {
            return newViewableSimpleMetadataArray(size);
        }
    };
}
