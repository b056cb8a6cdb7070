package com.bradatra.android.mamo.common;

import android.os.Parcel;

import c.f.b.j;

import com.bradatra.android.mamo.api.model.ProvidedBy;

/**
 * Parceler for ProvidedBy. It mirrors write and read, so the write and read formats must stay in
 * step.
 */
public final class ProvidedByParceler implements paperparcel.a_2 {
    public ProvidedBy read(Parcel source) {
        j.b(source, "source");
        // This class loader resolves the stored Parcelable, so the written class must be loadable
        // through it.
        Object unwrap = org.b.f_2.a(source.readParcelable(ProvidedBy.class.getClassLoader()));
        j.a(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        return (ProvidedBy) unwrap;
    }

    public void write(ProvidedBy providedBy, Parcel parcel, int i) {
        j.b(providedBy, "value");
        j.b(parcel, "dest");
        parcel.writeParcelable(org.b.f_2.a(providedBy), i);
    }

    @Override
    public void a(Object o, Parcel parcel, int i) {
        write((ProvidedBy) o, parcel, i);
    }

    @Override
    public Object b(Parcel parcel) {
        return read(parcel);
    }
}
