/*
 * Lets paperparcel store a ProvidedBy in a Parcel by having Parceler wrap it as a Parcelable, and
 * read it back by unwrapping that Parcelable. Read and write must keep the same layout. The
 * untyped writeToParcel and readFromParcel calls forward to the typed methods.
 */
package com.bradatra.android.mamo.common;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ProvidedBy;

public final class ProvidedByParceler implements paperparcel.TypeAdapter {
    public ProvidedBy read(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Object unwrap = org.parceler.Parcels.unwrap(source.readParcelable(ProvidedBy.class.getClassLoader()));
        Intrinsics.checkExpressionValueIsNotNull(unwrap, "Parcels.unwrap(source.re…:class.java.classLoader))");
        // The unwrapped object must really be a ProvidedBy, or this cast throws
        // ClassCastException.
        return (ProvidedBy) unwrap;
    }

    public void write(ProvidedBy providedBy, Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(providedBy, "value");
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        parcel.writeParcelable(org.parceler.Parcels.wrap(providedBy), i);
    }

    @Override
    public void writeToParcel(Object o, Parcel parcel, int i) {
        // Any value that is not a ProvidedBy fails this cast before anything is written.
        write((ProvidedBy) o, parcel, i);
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return read(parcel);
    }
}
