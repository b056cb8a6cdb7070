package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.support.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import paperparcel.PaperParcelable;

/**
 * {@link ViewableItem}s are different kinds of items. The view can decide how to render them depending on which type it receives.
 */
public interface ViewableItem extends PaperParcelable {

    @NonNull
    ViewableLayout getLayout();

    /**
     * Tells the view how to render an item; each implementation fixes its own value.
     */
    enum ViewableLayout {
        HEADER,
        POSTER,
        ROW
    }

    /**
     * Static helpers the implementations call from describeContents and writeToParcel;
     * writeToParcel rejects a null dest.
     */
    final class ViewableItemHelper {

        public ViewableItemHelper() {
        }

        public static int describeContents(ViewableItem item) {
            return PaperParcelable.DefaultImpls.describeContents(item);
        }

        public static void writeToParcel(ViewableItem item, Parcel dest, int flags) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            PaperParcelable.DefaultImpls.writeToParcel(item, dest, flags);
        }

    }

}
