/*
 * Moves a Season through a Parcel by storing Parceler's Parcelable wrapper on write and unwrapping
 * it on read. The untyped paperparcel entry points cast to Season and call the typed pair, so both
 * sides must agree on this single-Parcelable layout.
 */
package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Season;

public final class SeasonParceler implements paperparcel.TypeAdapter {
    public Season read(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Object unwrap = org.parceler.Parcels.unwrap(source.readParcelable(Season.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        // A wrapper holding some other type makes this cast fail with ClassCastException.
        return (Season) unwrap;
    }

    public void write(Season season, Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(season, "value");
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        parcel.writeParcelable(org.parceler.Parcels.wrap(season), i);
    }

    @Override
    public void writeToParcel(Object o, Parcel parcel, int i) {
        write((Season) o, parcel, i);
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return read(parcel);
    }
}
