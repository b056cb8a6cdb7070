package com.bradatra.android.mamo.common;

import android.os.Parcel;

import c.f.b.j;

import com.bradatra.android.mamo.api.model.Season;

/**
 * Parceler for Season. Values are written and read as one Parcelable, and both sides must change
 * together.
 */
public final class SeasonParceler implements paperparcel.a_2 {
    public Season read(Parcel source) {
        j.b(source, "source");
        Object unwrap = org.b.f_2.a(source.readParcelable(Season.class.getClassLoader()));
        j.a(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        // Throws ClassCastException if the parcel held some other type.
        return (Season) unwrap;
    }

    public void write(Season season, Parcel parcel, int i) {
        j.b(season, "value");
        j.b(parcel, "dest");
        parcel.writeParcelable(org.b.f_2.a(season), i);
    }

    @Override
    public void a(Object o, Parcel parcel, int i) {
        write((Season) o, parcel, i);
    }

    @Override
    public Object b(Parcel parcel) {
        return read(parcel);
    }
}
