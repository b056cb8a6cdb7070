/*
 * Writes the five string fields of a ViewablePurchaseBlockerMetadata to a Parcel and rebuilds the
 * object through CREATOR. Every field uses the same PaperParcel string adapter, so the Parcel
 * holds five strings in the order title, description, first info, second info, small image URL.
 * Because all five share one type, reordering one side alone would not fail while reading, but it
 * would put values into the wrong fields.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelViewablePurchaseBlockerMetadata {

    private PaperParcelViewablePurchaseBlockerMetadata() {
    }

    static void writeToParcel(ViewablePurchaseBlockerMetadata instance, Parcel parcel, int flags) {
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getTitle(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getDescription(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getInfoFirst(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getInfoSecond(), parcel, flags);
        paperparcel.internal.StaticAdapters.STRING_ADAPTER.writeToParcel(instance.getSmallImageUrl(), parcel, flags);
    }

    static final Parcelable.Creator<ViewablePurchaseBlockerMetadata> CREATOR = new Parcelable.Creator<ViewablePurchaseBlockerMetadata>() {
        public ViewablePurchaseBlockerMetadata readViewablePurchaseBlockerMetadata(Parcel parcel) {
            // The reads mirror writeToParcel one to one, and each call takes the next string in
            // the stream.
            String title = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String description = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String infoFirst = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String infoSecond = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
            String smallImageUrl = paperparcel.internal.StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);

            // The constructor arguments are positional and all strings, so only the order of these
            // locals keeps each value in its own field.
            return new ViewablePurchaseBlockerMetadata(
                title,
                description,
                infoFirst,
                infoSecond,
                smallImageUrl
            );
        }

        public ViewablePurchaseBlockerMetadata[] newViewablePurchaseBlockerMetadataArray(int size) {
            return new ViewablePurchaseBlockerMetadata[size];
        }

        @Override
        public ViewablePurchaseBlockerMetadata createFromParcel(
            Parcel source) {
            return readViewablePurchaseBlockerMetadata(source);
        }

        @Override
        public ViewablePurchaseBlockerMetadata[] newArray(int size) {
            return newViewablePurchaseBlockerMetadataArray(size);
        }
    };
}
