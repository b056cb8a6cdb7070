/*
 * Parcels a ViewableTabs as its selected index followed by its list of tabs, each tab written
 * through a Parcelable-based adapter inside a ListAdapter. On read, CREATOR builds a new
 * ViewableTabs from the tab list. It then restores the selected index with setSelectedIndex,
 * because the constructor takes only the tabs.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class PaperParcelViewableTabs {

    private PaperParcelViewableTabs() {
    }

    static final paperparcel.TypeAdapter<ViewableTab> tabAdapter =
        new paperparcel.internal.ParcelableAdapter<>(null);

    static final paperparcel.TypeAdapter<List<ViewableTab>> tabListAdapter =
        new paperparcel.internal.ListAdapter<>(tabAdapter);

    static void writeToParcel(ViewableTabs instance, Parcel parcel, int flags) {
        parcel.writeInt(instance.getSelectedIndex());
        tabListAdapter.writeToParcel(instance.getTabs(), parcel, flags);
    }

    static final Parcelable.Creator<ViewableTabs> CREATOR = new Parcelable.Creator<ViewableTabs>() {
        public ViewableTabs readViewableTabs(Parcel parcel) {
            // The index is read before the list because writeToParcel writes it first. It is taken
            // as is, with no check against the list size.
            int selectedIndex = parcel.readInt();
            List<ViewableTab> tabs = tabListAdapter.readFromParcel(parcel);

            ViewableTabs copy = new ViewableTabs(tabs);
            copy.setSelectedIndex(selectedIndex);
            return copy;
        }

        public ViewableTabs[] newViewableTabsArray(int size) {
            return new ViewableTabs[size];
        }

        @Override
        public ViewableTabs createFromParcel(
            Parcel source) {
            return readViewableTabs(source);
        }

        @Override
        public ViewableTabs[] newArray(int size) {
            return newViewableTabsArray(size);
        }
    };
}
