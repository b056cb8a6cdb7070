package com.bradatra.android.mamo.common;

import android.os.Parcel;

import c.f.b.j;

import com.bradatra.android.mamo.api.model.OfferInterfaceType;

/**
 * Parceler for OfferInterfaceType. The write side stores the result of org.b.f_2.a as a
 * Parcelable, and the read side expects that same layout, so change both together.
 */
public final class OfferInterfaceTypeParceler implements paperparcel.a_2 {
    public OfferInterfaceType read(Parcel source) {
        j.b(source, "source");
        Object unwrap = org.b.f_2.a(source.readParcelable(OfferInterfaceType.class.getClassLoader()));
        j.a(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        // Throws ClassCastException if the parcel held some other type at this position.
        return (OfferInterfaceType) unwrap;
    }

    public void write(OfferInterfaceType offerInterfaceType, Parcel parcel, int i) {
        j.b(offerInterfaceType, "value");
        j.b(parcel, "dest");
        parcel.writeParcelable(org.b.f_2.a(offerInterfaceType), i);
    }

    @Override
    public void a(Object o, Parcel parcel, int i) {
        write((OfferInterfaceType) o, parcel, i);
    }

    @Override
    public Object b(Parcel parcel) {
        return read(parcel);
    }
}
