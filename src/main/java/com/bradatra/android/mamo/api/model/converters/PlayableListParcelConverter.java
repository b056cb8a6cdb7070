/*
 * Parceler list converter for Playable items that stores each element as a nested Parcelable
 * wrapper; the ArrayListParcelConverter base class loops over the list and calls these per-item
 * methods.
 */
package com.bradatra.android.mamo.api.model.converters;

import android.os.Parcel;

import com.bradatra.android.mamo.api.model.Playable;

import org.parceler.converter.ArrayListParcelConverter;
import org.parceler.Parcels;

public class PlayableListParcelConverter extends ArrayListParcelConverter<Playable> {

    @Override
    public void itemToParcel(Playable input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public Playable itemFromParcel(Parcel parcel) {
        // The Playable class loader lets readParcelable find the wrapper class when it rebuilds
        // the element.
        return Parcels.unwrap(parcel.readParcelable(Playable.class.getClassLoader()));
    }
}
