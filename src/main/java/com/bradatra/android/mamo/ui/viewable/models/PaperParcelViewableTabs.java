package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcel layout for ViewableTabs is selectedIndex as an int, then the tab list.
 */
final class PaperParcelViewableTabs {

    private PaperParcelViewableTabs() {
    }

    static final paperparcel.a_2<ViewableTab> tabAdapter =
        new paperparcel.a.c_2<>(null);

    static final paperparcel.a_2<List<ViewableTab>> tabListAdapter =
        new paperparcel.a.b_2<>(tabAdapter);

    static void writeToParcel(ViewableTabs instance, Parcel parcel, int flags) {
        parcel.writeInt(instance.getSelectedIndex());
        tabListAdapter.a(instance.getTabs(), parcel, flags);
    }

    static final Parcelable.Creator<ViewableTabs> CREATOR = new Parcelable.Creator<ViewableTabs>() {
        public ViewableTabs readViewableTabs(Parcel parcel) {
            int selectedIndex = parcel.readInt();
            List<ViewableTab> tabs = tabListAdapter.b(parcel);

            // The constructor takes only the tabs, so the index read first is applied afterwards.
            // It is not checked against the list size here.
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
