/*
 * Serializes a ViewableAuthBlocker into a Parcel as two ints and rebuilds it through CREATOR.
 * writeToParcel and readViewableAuthBlocker must keep the same field order, login flag first and
 * register flag second, because the Parcel carries no field names. createFromParcel and newArray
 * only forward to the named helper methods.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelViewableAuthBlocker {

    private PaperParcelViewableAuthBlocker() {
    }

    @SuppressWarnings("UseCompareMethod")
    static void writeToParcel(ViewableAuthBlocker instance, Parcel parcel, int flags) {
        parcel.writeInt(instance.isLoginEnabled() ? 1 : 0);
        parcel.writeInt(instance.isRegisterEnabled() ? 1 : 0);
    }

    static final Parcelable.Creator<ViewableAuthBlocker> CREATOR = new Parcelable.Creator<ViewableAuthBlocker>() {
        @SuppressWarnings("UseCompareMethod")
        public ViewableAuthBlocker readViewableAuthBlocker(Parcel parcel) {
            // A boolean travels as 1 or 0, and any value other than 1 reads back as false.
            boolean isLoginEnabled = parcel.readInt() == 1;
            boolean isRegisterEnabled = parcel.readInt() == 1;

            return new ViewableAuthBlocker(
                isLoginEnabled,
                isRegisterEnabled
            );
        }

        public ViewableAuthBlocker[] newViewableAuthBlockerArray(int size) {
            return new ViewableAuthBlocker[size];
        }

        @Override
        public ViewableAuthBlocker createFromParcel(
            Parcel source) {
            return readViewableAuthBlocker(source);
        }

        @Override
        public ViewableAuthBlocker[] newArray(int size) {
            return newViewableAuthBlockerArray(size);
        }
    };
}
