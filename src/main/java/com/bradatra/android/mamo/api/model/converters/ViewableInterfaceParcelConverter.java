/*
 * Parceler converter that stores a single ViewableInterface as a nested Parcelable wrapper, built
 * by Parcels.wrap, and unwraps it again on read.
 */
package com.bradatra.android.mamo.api.model.converters;

import android.os.Parcel;

import com.bradatra.android.mamo.api.model.ViewableInterface;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class ViewableInterfaceParcelConverter implements ParcelConverter<ViewableInterface> {

    @Override
    public void toParcel(ViewableInterface input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public ViewableInterface fromParcel(Parcel parcel) {
        // The ViewableInterface class loader lets readParcelable resolve the wrapper class before
        // it is unwrapped.
        return Parcels.unwrap(parcel.readParcelable(ViewableInterface.class.getClassLoader()));
    }
}
