package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.OfferInterfaceType;

/**
 * Parceler for OfferInterfaceType. The write side stores the result of org.parceler.Parcels.wrap as a
 * Parcelable, and the read side expects that same layout, so change both together.
 */
public final class OfferInterfaceTypeParceler implements paperparcel.TypeAdapter {
    public OfferInterfaceType read(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Object unwrap = org.parceler.Parcels.unwrap(source.readParcelable(OfferInterfaceType.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        // Throws ClassCastException if the parcel held some other type at this position.
        return (OfferInterfaceType) unwrap;
    }

    public void write(OfferInterfaceType offerInterfaceType, Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(offerInterfaceType, "value");
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        parcel.writeParcelable(org.parceler.Parcels.wrap(offerInterfaceType), i);
    }

    @Override
    public void writeToParcel(Object o, Parcel parcel, int i) {
        write((OfferInterfaceType) o, parcel, i);
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return read(parcel);
    }
}
